/*
 * Callback fired with no payload once feedback has been accepted.
 */
package com.galdatro.reader.network.contract;

/** 意见反馈 */
public interface IFeedbackContract$View extends ParentContract$SuperView {
     void onFeedbackSuccess();
}
