/*
 * Collects a feedback message and a phone number, checks both on submit and sends them to the
 * server, while keeping a character counter beside the message box. The submit click reads both
 * fields, runs the checks in order and only then calls adviceBack. That call reports its outcome
 * through two stateless consumer objects, each of which shows a toast.
 */
package com.c.support.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.teldatra.alias3.R
import com.teldatra.alias3.business.mine.base.BaseFragment
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.AppService
import com.teldatra.http.client.ApiClient
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_opinion.*
import java.util.regex.Pattern

class OpinionFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_opinion
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checks stop at the first failure and show a single hint: empty message first, then empty
        // phone, then bad phone format. The request is sent only when all three checks pass.
        opinion_sum.setOnClickListener {

            val content =
                advice_back_et.text.toString()
            val phone =
                advice_back_phone_et.text.toString()

            if (TextUtils.isEmpty(content)) {

                ToastUtils.showHint("请填写反馈信息")
            } else if (TextUtils.isEmpty(phone)) {
                //手机号为空
                ToastUtils.showHint("请输入手机号")

            } else if (!checkPhone(phone)) {
                ToastUtils.showHint("请输入正确手机号")
            } else {

                adviceBack(content, phone)

            }
        }

        advice_back_et
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The counter is rebuilt from the whole current text on every change, so 15
                    // typed characters show "15/200"; the 200 is fixed text.
                    counter_text.text =
                        "" + charSequence.length + "/200"
                }

                override fun afterTextChanged(editable: Editable) {}
            })
    }


    /**
     * The whole string must match: an optional leading 0, then 13, 14, 15, 17 or 18, then nine
     * digits. So 13812345678 passes, while 16012345678 or a number with spaces fails.
     */
    protected fun checkPhone(phone: String): Boolean {

        val regex = "0?(13|14|15|17|18)[0-9]{9}"

        val p = Pattern.compile(regex)

        val m = p.matcher(phone)

        return m.matches()
    }


    /**
     * 产品反馈
     */
    private fun adviceBack(content: String, phone: String) {
        // Each submit builds a new request. The success consumer ignores the returned string, and
        // the error consumer does not read the throwable.
        RxUtils.wrapRestCall(
            ApiClient.create(AppService::class.java).adviceBack(
                content, phone
            )
        ).subscribe(FeedbackSuccessAction, FeedbackErrorAction)


    }

    internal object FeedbackSuccessAction : Consumer<String> {
        @Throws(Exception::class)
        override fun accept(result: String) {
            ToastUtils.showMessage("反馈成功")
        }
    }

    internal object FeedbackErrorAction : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            ToastUtils.showMessage("反馈失败，请稍后再试")
        }
    }

}
