/*
 * Builds the profile tab: onCreateView inflates the layout, binds the view-model, labels the
 * membership level from stored preferences and asks the view-model to load the user's data. The
 * view-model must already exist when onCreateView runs, since it is bound and called there;
 * initViewModel is where it is created.
 */
package com.teldatra.alias3.business.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatra.alias3.R;
import com.teldatra.alias3.base.BaseVMFragment;
import com.teldatra.alias3.business.help.UserLevelDescribeActivity;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.enums.UserLevel;
import com.teldatra.alias3.databinding.FragmentMineBinding;
import com.teldatra.alias3.util.SpUtils;

public class MineFragment extends BaseVMFragment<MineFragment,MineViewModel> {

    protected FragmentMineBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_mine,container,false);
        binding.setPresenter(viewModel);
        bindUserLevel();
        viewModel.getUserMessage();
        return binding.getRoot();
    }

    private void bindUserLevel() {
        // The stored level is compared with equals, so it must be non-null; if it matches none of
        // the three levels, the label keeps its layout text.
        String level = SpUtils.getString(AppConfig.AppKeys.userLevelKey());
        if(level.equals(UserLevel.REGISTER_USER.toString())) binding.vipText.setText("体验会员");
        if(level.equals(UserLevel.MIDDLE_USER.toString())) binding.vipText.setText("初级会员");
        if(level.equals(UserLevel.HIGH_USER.toString())) binding.vipText.setText("认证会员");

        binding.vipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLevelDescribeActivity.Companion.startSelf(getActivity());
            }
        });
    }

    @Override
    public void initViewModel() {
        viewModel = new MineViewModel(this);
    }
}
