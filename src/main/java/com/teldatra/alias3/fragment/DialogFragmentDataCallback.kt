/*
 * DanmakuDialogFragment only passes non-blank text, though the parameter is nullable.
 */
package com.teldatra.alias3.fragment

/**
 * 弹幕输入框把输入的内容交给宿主 Activity
 */
interface DialogFragmentDataCallback {
    fun addDanmakuToView(content: String?)
}
