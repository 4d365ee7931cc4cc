/*
 * Reports a link test: its presenter on success, or an exception and a reason.
 */
package com.zentalia.bonjour.presenter;

public interface ILinkTest {
    void connectionSuccessful(LinkTestPresenter linkTestPresenter);

    void onException(Exception ex, int reason);
}
