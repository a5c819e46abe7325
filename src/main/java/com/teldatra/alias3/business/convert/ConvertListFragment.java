/*
 * Shows the dolls available for conversion in a two-column grid and opens ConvertActivity for the
 * tapped one. onCreateView inflates the layout, builds the adapter through setupRecyclerView and
 * then starts loadConvertDolls, whose result replaces the adapter data. Setup has to come first
 * because the load callback writes into adapter.
 */
package com.teldatra.alias3.business.convert;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldatra.http.client.ApiClient;
import com.teldatra.alias3.R;
import com.teldatra.alias3.adapter.ConvertDollAdapter;
import com.teldatra.alias3.util.ToastUtils;
import com.teldatra.api.bean.MyDollEntity;
import com.teldatra.api.net.RxUtils;
import com.teldatra.api.service.ConvertService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConvertListFragment extends Fragment {

    RecyclerView recyclerView;

    private ConvertDollAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_convert_list, container, false);
        recyclerView = rootView.findViewById(R.id.convertRv);
        setupRecyclerView();
        loadConvertDolls();
        return rootView;
    }

    protected void setupRecyclerView() {
        // GridLayoutManager extends LinearLayoutManager, so the narrower declared type still gives
        // a two-column grid.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConvertDollAdapter(new ArrayList<MyDollEntity>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(getContext(), ConvertActivity.class);
                // The tapped item is sent whole as the "data" extra, which ConvertActivity reads
                // back as its selectedDoll; the cast requires every list item to be Serializable.
                Serializable entity = (Serializable) quickAdapter.getData().get(position);
                intent.putExtra("data", entity);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    protected void loadConvertDolls() {
        // Called from each onCreateView, so the list is fetched again whenever the view is
        // recreated; on failure, the error message is toasted and the grid keeps its current data.
        RxUtils.wrapRestCall(ApiClient.create(ConvertService.class)
                .getConvertDolls())
                .subscribe(new Consumer<List<MyDollEntity>>() {
                    @Override
                    public void accept(List<MyDollEntity> entities) throws Exception {
                        adapter.setNewData(entities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showError(throwable.getMessage());
                    }
                });
    }

}
