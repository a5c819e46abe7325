/*
 * Collects the four address form fields, validates them and posts them as JSON to the address
 * service, with the county id coming from a province/city/county picker. The picker is built
 * lazily: showCity fetches the province tree on first use through getCities, which passes it to
 * initAddressPicker to build, configure and show the picker; later calls just reopen it. Choosing
 * a county writes countyId and the cityText label, which save later reads. Add and edit both go
 * through addAddress, and edit also sets the id of the address being edited.
 */
package com.teldatra.alias3.business.address

import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.WheelPicker.picker.AddressPicker
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.WheelPicker.entity.City
import com.teldatra.api.WheelPicker.entity.County
import com.teldatra.api.WheelPicker.entity.Province
import com.teldatra.api.bean.AddressEntity
import com.teldatra.api.bean.ResponseBean
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.AddressService
import com.teldatra.api.service.ClipDollService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.regex.Matcher
import java.util.regex.Pattern

class AddAddressViewModel(view: AddAddressActivity) : BaseViewModel<AddAddressActivity>(view)  {


    /**
     * Stays empty until a county is picked; save sends whatever value it holds at that moment.
     */
    var countyId :String =""
    private var provinces :ArrayList<Province> = ArrayList()
    private var picker : AddressPicker? = null


    /**
     * pageType is compared case-insensitively with ADD and EDIT; any other value passes validation
     * but sends nothing.
     */
    fun save(pageType : String) {
        val name = view?.binding?.nameEdit?.text.toString()
        val phone = view?.binding?.phoneEdit?.text.toString()
        val cityAddress = view?.binding?.cityText?.text.toString()
        val detailAddress = view?.binding?.detailEdit?.text.toString()

        // Every field must be non-empty, otherwise a single generic warning is shown and nothing
        // is checked further.
        if (name.isNotEmpty() && phone.isNotEmpty() && cityAddress.isNotEmpty() && detailAddress.isNotEmpty()){
            // The phone format is checked only once all fields are filled.
            if (!checkPhone(phone)){
                ToastUtils.showWarning("请输入正确手机号")
                return
            }
            val entity = AddressEntity()
            entity.name  = name
            entity.phone  = phone
            entity.countyId  = countyId
            entity.detailAddress = detailAddress


            if (pageType.equals(AddAddressActivity.ADD,true)){
                addAddress(entity)
            }else if (pageType.equals(AddAddressActivity.EDIT,true)){
                // The id comes from the address the screen was opened with, and is null if there
                // is none.
                entity.id  = view?.addressBean?.id
                 addAddress(entity)
            }
        }else{
            ToastUtils.showWarning("请补全信息重试")
        }
    }

    private fun addAddress(entity: AddressEntity){
        val mediaType: MediaType? = MediaType.parse("application/json;charset=UTF-8")
        val body = RequestBody.create(mediaType, Gson().toJson(entity))
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the toast and finish happen on the UI thread.
        ApiClient.create(AddressService::class.java)
                .addOrEditAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ResponseBean<String>> { stringResponseBean ->
                    ToastUtils.showToast("修改地址成功")
                    // The screen closes only on success; errors go to SaveErrorConsumer and leave
                    // the form open.
                    view?.finish()
                }, SaveErrorConsumer)
    }

    fun showCity(view: View){
        // An empty list means nothing has loaded yet (or the last load was empty), so fetch; the
        // fetch ends by showing the picker.
        if (provinces.size == 0){
            getCities()
        }else{
            // picker is set in initAddressPicker whenever provinces is non-empty.
            if (picker != null){
                picker?.show()
            }
        }
    }

    fun initAddressPicker(list : List<Province>){
        // The incoming list is cast and stored, not copied.
        this.provinces = list as ArrayList<Province>
        if (provinces.size > 0){
            picker = AddressPicker(view, provinces)
            picker?.setLineSpacing(3.0f)
            // Column widths: province 1/4, city and county 3/8 each, summing to 1.
            picker?.setColumnWeight(0.25f, 0.375f, 0.375f)
            picker?.setSelectedItems("北京", "北京", "东城")
            picker?.setOnAddressSelectListener(object : AddressPicker.OnAddressSelectListener{
                override fun onAddressSelect(province: Province?, city: City?, county: County?) {
                    // Only a non-null county updates state; otherwise the previous countyId and
                    // label remain.
                    if (county != null){
                        Log.e("","地址区号:${county.id.toString()}")
                        countyId = county.id.toString()
                        // The names are joined without separators, e.g. province A, city B, county
                        // C gives "ABC".
                        view?.binding?.cityText?.setText("${province!!.getName()}${city!!.getName()}${county.name}")
                    }
                }
            })
            picker?.show()
        }else{
            ToastUtils.showWarning("获取地址列表失败")
        }
    }

    fun  getCities(){
        // A failed fetch shows the same warning as an empty list.
        RxUtils.wrapRestCall(ApiClient.create(ClipDollService::class.java)
                .cities)
                .subscribe({provinceList->initAddressPicker(provinceList)}, { ToastUtils.showWarning("获取地址列表失败") })
    }

    // Mobile number: optional leading 0, then 13x-19x and nine more digits
    protected fun checkPhone(phone: String): Boolean {
        // matches() must cover the whole string: "13812345678" and "013812345678" pass, while
        // "12812345678" and "1381234567" fail.
        val phoneRegex = "0?(13|14|15|16|17|18|19)[0-9]{9}"
        val pattern : Pattern = Pattern.compile(phoneRegex)
        val matcher : Matcher = pattern.matcher(phone)

        if (matcher.matches()) {
            return true
        } else {
            return false
        }

    }

    /**
     * Shared by every save; the throwable's message is appended to the failure text.
     */
    private object SaveErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            ToastUtils.showToast("修改地址失败"+throwable.message)
        }
    }
}
