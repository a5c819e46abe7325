/*
 * Lets a new user pick one gift from a two-column grid and claim it. The view-model fetches the
 * gifts, the adapter's selectedPosition records the single choice, and the receive button passes
 * the chosen SkuEntity's id to the view-model.
 */
package com.teldatra.alias3.business.user;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldatra.alias3.R;
import com.teldatra.alias3.adapter.GiftAdapter;
import com.teldatra.alias3.base.BaseActivity;
import com.teldatra.alias3.databinding.ActivityNewUserGiftBinding;
import com.teldatra.alias3.util.ToastUtils;
import com.teldatra.api.bean.SkuEntity;

import java.util.ArrayList;

public class NewUserGiftActivity extends BaseActivity<NewUserGiftActivity, NewUserGiftViewModel> {

    private ActivityNewUserGiftBinding binding;
    protected GiftAdapter adapter;

    @Override
    public void initOnCreateView() {
        viewModel = new NewUserGiftViewModel(this);
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initViewModel() {
        initActionBarTitle("新手礼物");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_user_gift);
        binding.setUser(viewModel);
        binding.giftRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GiftAdapter(new ArrayList<>());
        binding.giftRecyclerView.setAdapter(adapter);
        viewModel.getGiftData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                adapter.selectedPosition = position;
                // Refreshes every cell, not just the tapped one, so the previously selected cell
                // is redrawn too.
                adapter.notifyDataSetChanged();
            }
        });

        binding.receiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of -1 means nothing is chosen yet, and the user is prompted instead of a
                // request being sent; the cast requires adapter items to be SkuEntity.
                if (adapter.selectedPosition != -1) {
                    viewModel.receiveNewUserData(((SkuEntity) adapter.getData().get(adapter.selectedPosition)).getId());
                } else {
                    ToastUtils.showMessage("请选择您的新手礼物");
                }
            }
        });
    }
}
