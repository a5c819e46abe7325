/*
 * Passes ConvertActivity to the base view-model and adds no behaviour of its own.
 */
package com.teldatra.alias3.business.convert;

import com.teldatra.alias3.base.BaseViewModel;

public class ConvertPresenter extends BaseViewModel<ConvertActivity> {

    public ConvertPresenter(ConvertActivity view) {
        super(view);
    }
}
