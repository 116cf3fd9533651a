package q2;

import com.galdatro.reader.network.contract.ParentContract$SuperView;

/** Account deletion screen: the server has deleted the signed-in reader's account. */
public interface AccountDeleteView extends ParentContract$SuperView {

    void onAccountDeleted();
}
