/*
 * Form screen for adding or editing an address, opened through one of the two startSelf helpers.
 * initOnCreateView creates the view model. initViewModel then binds the layout to it, reads the
 * type extra and, for EDIT, prefills the fields from the passed AddressEntity. The save button
 * hands pageType to viewModel.save, so it can tell adding from editing.
 */
package com.teldatra.alias3.business.address

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.widget.TextView
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.AddAddressBinding
import com.teldatra.api.bean.AddressEntity

class AddAddressActivity : BaseActivity<AddAddressActivity, AddAddressViewModel>() {
    lateinit var binding: AddAddressBinding
    lateinit var pageType: String
    lateinit var addressBean: AddressEntity
    override fun initOnCreateView() {
        viewModel = AddAddressViewModel(this)
    }

    override fun initStatusBar() {
    }

    override fun initViewModel() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_address)
        binding.address = viewModel
        pageType = intent.getStringExtra("type")
        if (pageType == EDIT) {
            // Only the three-argument startSelf puts the data extra, so EDIT must be launched
            // through it.
            addressBean = intent.getSerializableExtra("data") as AddressEntity
            initAddress()
        }
        initActionBarTitle("添加地址")
        (findViewById(R.id.tvAddFunction) as TextView).text = "保存"
        findViewById<TextView>(R.id.tvAddFunction).setOnClickListener {
            viewModel.save(pageType)
        }
    }

    private fun initAddress() {
        binding!!.nameEdit.setText(addressBean.name)
        // Moves the cursor to the end of the prefilled text.
        binding!!.nameEdit.setSelection(addressBean.name.length)
        binding!!.phoneEdit.setText(addressBean.phone)
        binding!!.phoneEdit.setSelection(addressBean.phone.length)
        // Province, city and county names are joined with no separator.
        binding!!.cityText.text = addressBean.county.city.province.name+addressBean.county.city.name+addressBean.county.name
        binding!!.detailEdit.setText(addressBean.detailAddress)
        binding!!.detailEdit.setSelection(addressBean.detailAddress.length)
        // Seeds the view model's countyId with the existing county's id as a string; without it
        // the edit form would hold no county id.
        viewModel.countyId = "" + addressBean.county.id
    }

    companion object {
        val ADD = "ADD"
        val EDIT = "EDIT"
        fun startSelf(context: Context, type: String) {
            val intent = Intent(context, AddAddressActivity::class.java)

            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        fun startSelf(context: Context, type: String, addressEntity: AddressEntity) {
            val intent = Intent(context, AddAddressActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("data", addressEntity)
            context.startActivity(intent)
        }
    }
}
