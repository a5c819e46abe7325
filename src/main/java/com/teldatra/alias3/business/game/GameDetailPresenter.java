/*
 * Passes GameDetailActivity to the base view-model constructor and adds no behaviour of its own.
 */
package com.teldatra.alias3.business.game;

import com.teldatra.alias3.base.BaseViewModel;

public class GameDetailPresenter extends BaseViewModel<GameDetailActivity> {

    public GameDetailPresenter(GameDetailActivity view) {
        super(view);
    }
}
