/*
 * Keeps the logged-in user's bookshelf in step with the server for the recommend screen by adding,
 * removing and listing shelf books through DeerRequestAPI. Each call returns at once when
 * UsersParamModel reports no login, so then no request is made and no view callback happens.
 * Requests run on the RxJava IO scheduler and results arrive on the Android main thread, where
 * they go to cView, cast to IRecContract$View, only when it is not null. Listing also merges
 * update times from the local MCollectionsModel collection and logs shelf events through
 * KEventUtils.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.model.MCollectionsModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IRecContract$View;
import com.galdatro.reader.network.contract.ParentContract$SuperPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 推荐书籍 Presenter
 */

public class NRecommendPresenter extends SuperPresenter implements ParentContract$SuperPresenter {

    /**
     * API client set by the injected constructor and shared by all three requests; nothing in this
     * class reassigns it.
     */
    private DeerRequestAPI readerApi;

    @Inject
    public NRecommendPresenter(DeerRequestAPI readerApi) {
        this.readerApi = readerApi;
    }



    /**
     * Adds a book to the server shelf. onNext ignores the NResult, so the view hears success from
     * onCompleted whatever code the server returned, and failure only from a transport error,
     * always with code 0.
     */
    public void addBook(String bookId) {
        if(!UsersParamModel.getInstance().isLogin()){
            return;
        }
        // subscribeOn puts the request on the IO scheduler and observeOn moves every callback to
        // the main thread, so the view is touched only there.
        addSubscribe(readerApi.addShelfBook(bookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() {
                        if (cView != null) {
                            ((IRecContract$View)cView).onResultSuccess();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (cView != null) {
                            ((IRecContract$View)cView).onResultFail(0);
                        }
                    }
                    @Override
                    public void onNext(NResult t) {
                    }
        }));
    }

    /**
     * Removal counterpart of addBook, with the same login check and callbacks, and likewise the
     * server code is not inspected.
     */
    public void deleteFromShelf(String bookId) {
        if(!UsersParamModel.getInstance().isLogin()){
            return;
        }
        addSubscribe(readerApi.removeShelfBook(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult>() {
                    @Override
                    public void onCompleted() {
                        if (cView != null) {
                            ((IRecContract$View)cView).onResultSuccess();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (cView != null) {
                            ((IRecContract$View)cView).onResultFail(0);
                        }
                    }
                    @Override
                    public void onNext(NResult t) {
                    }
                }));
    }

    /**
     * Loads the shelf and maps each entry to a MRecBean$RecommendBooks item for the view. Logged out, it
     * returns without any callback. Events carry code "-1" for a transport error, "-100" for a
     * null result, and otherwise the server code.
     */
    public void getShelfBooks() {
        if(!UsersParamModel.getInstance().isLogin()){
            return;
        }
        addSubscribe(readerApi.getShelfBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NResult<List<MBookShelf>>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext on every normal termination, so the view gets
                        // onResultSuccess even after onNext has reported a server error code or an
                        // empty shelf.
                        if (cView != null) {
                            ((IRecContract$View)cView).onResultSuccess();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A transport error ends the stream here instead of onCompleted, so no
                        // onResultSuccess follows this failure.
                        if (cView != null) {
                            ((IRecContract$View)cView).onResultFail(0);
                        }
                        KEventUtils.logEvent(KEventEnums.BookShelfInterfaceError,"code","-1");
                    }
                    @Override
                    public void onNext(NResult<List<MBookShelf>> t) {

                        // Both result and view must be present; a missing view also takes the else
                        // branch, which logs "-100" even though the server did answer.
                        if(null !=t && null != cView){
                            switch (t.getCode()){
                                case UserConstants.CODE_SUCC:
                                    List<MBookShelf> mData = t.getData();
                                    // A null or empty shelf on success builds no items and logs no
                                    // success event; the view gets only onResultSuccess from
                                    // onCompleted.
                                    if(null != mData && !mData.isEmpty()){

                                        List<MRecBean$RecommendBooks> listData = new ArrayList<>();

                                        // Stays null when MCollectionsModel.getInstance() returns
                                        // null, and then the update-time merge below is skipped.
                                        List<MRecBean$RecommendBooks> dbItem = null;
                                        MCollectionsModel collectionsModel = MCollectionsModel.getInstance();
                                        if (null != collectionsModel)
                                            dbItem = collectionsModel.getCollectionList();


                                        // Builds one item per shelf entry in server order. The id
                                        // is the book id as text, e.g. book id 42 gives "42". The
                                        // flags start false, and updated starts empty and is
                                        // filled only from a matching collection entry.
                                        for (MBookShelf itemBook : mData) {
                                            MRecBean$RecommendBooks bookItem = new MRecBean$RecommendBooks();
                                            bookItem._id = itemBook.getBookId() + "";
                                            bookItem.author = itemBook.getBookId() + "";
                                            bookItem.newChaptersCount = itemBook.getChapterSize();
                                            bookItem.isSeleted = false;
                                            bookItem.isTop = false;
                                            bookItem.cover = itemBook.getBookCover();
                                            bookItem.hasCp = false;
                                            bookItem.title = itemBook.getBookTitle();
                                            bookItem.shortIntro = itemBook.getBookTitle();
                                            bookItem.updated = "";

                                            // keep the locally stored update time of books already in the collection
                                            if (null != dbItem) {
                                                // An exception while scanning, for instance from an
                                                // entry whose _id is null, is printed and ends the
                                                // scan for this book only. The item is still added
                                                // with the updated value it had by then.
                                                try {
                                                    // The scan does not stop at a match, so when several
                                                    // collection entries share the id, the last one's
                                                    // updated value wins.
                                                    for (MRecBean$RecommendBooks item : dbItem) {
                                                        if (item._id.equalsIgnoreCase(bookItem._id))
                                                            bookItem.updated = item.updated;
                                                    }
                                                } catch (Throwable e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            listData.add(bookItem);
                                        }
                                        ((IRecContract$View)cView).onRecommendListSuccess(listData);

                                        // Logged only when at least one item was delivered to the
                                        // view.
                                        KEventUtils.logEvent(KEventEnums.BookShelfInterfaceSucc);
                                    }


                                    break;
                                default:
                                    ((IRecContract$View)cView).onResultFail(t.getCode());
                                    KEventUtils.logEvent(KEventEnums.BookShelfInterfaceError,"code",""+t.getCode());
                            }
                        }else{
                            if (cView != null) {
                                ((IRecContract$View)cView).onResultFail(0);
                            }
                            KEventUtils.logEvent(KEventEnums.BookShelfInterfaceError,"code","-100");
                        }
                    }
                }));
    }

}
