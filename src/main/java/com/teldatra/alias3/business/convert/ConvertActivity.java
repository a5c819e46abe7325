/*
 * Lets the user pick several of their own dolls and trade them for the doll passed in by the list
 * screen. On each resume, loadDolls fetches the user's dolls, keeps the eligible ones in the
 * shared dolls list and hands that same list to the grid adapter. Taps flip each item's checked
 * flag, and the confirm button posts the checked ids along with selectedDoll's id.
 */
package com.teldatra.alias3.business.convert;

import io.reactivex.functions.Consumer;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.teldatra.http.client.ApiClient;
import com.teldatra.alias3.R;
import com.teldatra.alias3.adapter.PackageAdapter;
import com.teldatra.alias3.base.BaseActivity;
import com.teldatra.alias3.databinding.ActivityConvertBinding;
import com.teldatra.alias3.util.ToastUtils;
import com.teldatra.api.bean.AddressSortEntity;
import com.teldatra.api.bean.MyDollEntity;
import com.teldatra.api.net.RxUtils;
import com.teldatra.api.service.ConvertService;
import com.teldatra.api.service.UserService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConvertActivity extends BaseActivity<ConvertActivity,ConvertPresenter> {

    ActivityConvertBinding binding;

    RecyclerView recyclerView;
    private PackageAdapter adapter;
    TextView convertButton;
    private MyDollEntity selectedDoll;
    /**
     * Shared with the adapter after a load; the click handler and convertDolls both read it, by
     * position and by checked flag.
     */
    private List<MyDollEntity> dolls = new ArrayList<>();
    @Override
    protected void onResume() {
        super.onResume();
        // The adapter must already exist, since the callback writes into it; each return to the
        // screen refetches, and earlier check marks are dropped along with the old objects.
        loadDolls();
    }

    private void loadDolls() {
        RxUtils.wrapRestCall(ApiClient.create(UserService.class)
                .getMyDoll())
                .subscribe(new Consumer<List<MyDollEntity>>() {
                    @Override
                    public void accept(List<MyDollEntity> entities) throws Exception {
                        // Reloaded on every resume, so start from an empty list
                        dolls.clear();
                        for(MyDollEntity item:entities){
                            // Only dolls that are not in an order, not invalid and whose goods
                            // price is at least 190 are offered; for example, a price of 189 is
                            // left out and 190 is kept. getGoods() must be non-null for each item.
                            if(!item.isInOrder()&&!item.isIn_invalid()&&item.getGoods().getPrice()>=190){
                                dolls.add(item);
                            }
                        }
                        // Passes the same list object that the click handler indexes by position.
                        adapter.setNewData(dolls);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Converts selectedDoll, sending a JSON body whose ids list holds the dolls picked in the grid. An empty reply means
     * success, so it shows the toast and closes the screen. Any other reply is shown as the
     * message.
     */
    private void convertDolls() {
        AddressSortEntity request = new AddressSortEntity();
        request.setIds(new ArrayList<>());
        // Only checked items contribute, in list order; with three dolls where the first and third
        // are checked, ids holds those two ids. If none is checked, the list is empty and is still
        // sent.
        for (MyDollEntity item : dolls) if (item.isChecked()) request.getIds().add(item.getId());
        // The request is serialized by Gson and sent as a JSON body with an explicit UTF-8
        // charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(request));
        RxUtils.wrapRestCall(ApiClient.create(ConvertService.class)
                .convertDolls(selectedDoll.getId(),body))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String msg) throws Exception {
                        if(TextUtils.isEmpty(msg)){
                            ToastUtils.showMessage("兑换成功");
                            finish();
                        }else{
                            ToastUtils.showMessage(msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void initOnCreateView() {
        viewModel = new ConvertPresenter(this);
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initViewModel() {
        initActionBarTitle("兑换专区");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_convert);
        binding.setViewModel(viewModel);
        recyclerView = binding.myDollRv;
        convertButton = binding.convertConfirm;
        // This is null if the activity is started without the "data" extra, and convertDolls
        // reads its id.
        selectedDoll = (MyDollEntity) getIntent().getSerializableExtra("data");
        recyclerView.setLayoutManager(new GridLayoutManager(ConvertActivity.this, 2));
        adapter = new PackageAdapter(new ArrayList<MyDollEntity>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Toggles in place, so a second tap on the same cell unchecks it;
                // notifyItemChanged redraws just that cell.
                dolls.get(position).setChecked(!dolls.get(position).isChecked());
                adapter.notifyItemChanged(position);
            }
        });

        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertDolls();
            }
        });
    }
}
