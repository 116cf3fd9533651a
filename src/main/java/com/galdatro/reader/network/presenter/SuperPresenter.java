/*
 * Holds the attached view and the request subscriptions; subclasses pass each request to
 * addSubscribe, and detach clears the view and cancels every pending request.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.network.contract.ParentContract$SuperView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SuperPresenter<T extends ParentContract$SuperView> implements ParentContract$SuperPresenter<T> {
    protected CompositeSubscription mComposite;
    protected T cView;
    protected void unsubscribe(){
        if (mComposite!=null) mComposite.unsubscribe();
    }

    protected void addSubscribe(Subscription subscription){
        // The composite is created on the first request. After detach it stays unsubscribed, and
        // RxJava 1 unsubscribes anything later added to it at once, so a detached presenter
        // cancels new requests immediately.
        if (mComposite==null) mComposite=new CompositeSubscription();
        mComposite.add(subscription);
    }


    @Override
    public void attach(T view) {
        this.cView=view;
    }

    @Override
    public void detach() {
        this.cView=null;
        unsubscribe();
    }
}
