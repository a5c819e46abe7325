/*
 * A single shared instance serves as an RxJava error consumer, and the throwable's type and
 * message are ignored.
 */
package com.teldatra.alias3.business.address

import com.teldatra.alias3.util.ToastUtils
import io.reactivex.functions.Consumer

/**
 * Every error passed here shows the same set-default failure toast.
 */
object SetDefaultAddressErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtils.showShort("设置默认地址失败")
    }

}
