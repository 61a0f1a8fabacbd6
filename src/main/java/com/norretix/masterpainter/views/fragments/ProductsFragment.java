/*
 * Shows the product catalogue in a RecyclerView and opens details when a product is tapped.
 * Products come from an activity-scoped ProductsViewModel, and each non-empty reply replaces the
 * adapter's list. A selection event is mapped back to the item at its position, which is posted as
 * a sticky OnLaunchProductDetailsEvent before ProductDetailsActivity starts.
 */
package com.norretix.masterpainter.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norretix.common.crmModel.responseModel.products.DataItem;
import com.norretix.common.crmModel.responseModel.products.Products;
import com.norretix.common.model.ApiResponse;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.ProductsAdapter;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.OnAdapterItemSelectedEvent;
import com.norretix.masterpainter.common.events.OnLaunchProductDetailsEvent;
import com.norretix.masterpainter.common.view_models.ProductsViewModel;
import com.norretix.masterpainter.views.activities.ProductDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ProductsFragment extends BaseFragment {
    private static ProductsFragment productsFragment;
    private RecyclerView productsRv;
    private ProductsAdapter productsAdapter;
    private TabLayout productTabLayout;
    private ImageView menuIv;
    private ProductsViewModel productsViewModel;

    public ProductsFragment(){

    }
    /**
     * Returns one shared instance until it is destroyed, and a new one after that. HomeFragment
     * posts this same instance in ShowFragmentEvent.
     */
    public static Fragment instance() {
        if(productsFragment ==null)
            productsFragment= new ProductsFragment();
        return productsFragment;
    }

    @Override
    protected void init() {
        // Scoped to the host activity, so the same ProductsViewModel and its data are shared with
        // the activity's other fragments.
        productsViewModel = ViewModelProviders.of(getActivity()).get(ProductsViewModel.class);
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_products, container, false );
        initView(view);
        return view;
    }

    private void initView(View view) {
        productsRv=view.findViewById(R.id.products_rv);
        menuIv=view.findViewById(R.id.product_menu_ib);
        productTabLayout= view.findViewById(R.id.products_tab);
        // getProducts() runs before productsAdapter exists. This works because LiveData delivers
        // no value to an observer until its owner is started.
        getProducts();
        menuIv.setOnClickListener(v->{onNavigationClickListener();

        });
        productsAdapter = new ProductsAdapter();
        productsRv.setAdapter(productsAdapter);

    }


    /**
     * Dismisses the progress bar on every reply. A Products body with data fills the adapter, and
     * one with null or empty data leaves the current list. Any other body goes to
     * frgExceptionHandler.
     */
    private void getProducts() {
        showProgressBar();
        productsViewModel.getProductsData().observe(getViewLifecycleOwner(), new Observer<ApiResponse>() {
            @Override
            public void onChanged(@Nullable ApiResponse apiResponse) {
                dismissProgressBar();
                if(apiResponse.getResponseBody() instanceof Products){
                    Products products = (Products)apiResponse.getResponseBody();
                    if(products != null && products.getData() != null && products.getData().size() > 0){
                        setupAdapter(products.getData());
                    }
                }else {
                    frgExceptionHandler(apiResponse.getResponseError());
                }
            }
        });
    }

    /**
     * Clearing first means a repeated reply replaces the list instead of appending to it.
     */
    private void setupAdapter(List<DataItem> dataItems) {
        productsAdapter.productsList.clear();
        productsAdapter.productsList.addAll(dataItems);
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * The event's itemPosition is used as an index into the adapter's current list, and that item
     * is opened.
     */
    @Subscribe
    public void onAdapterItemSelectedEvent(OnAdapterItemSelectedEvent sdapterItemSelectedEvent){
        Timber.i("onAdapterItemSelectedEvent");
        DataItem dataItem = productsAdapter.productsList.get(sdapterItemSelectedEvent.itemPosition);
        onLunchProductDetails(dataItem);
    }

    /**
     * Posts the item as a sticky event before starting ProductDetailsActivity, so a subscriber
     * that registers after the post still receives it.
     */
    private void onLunchProductDetails(DataItem dataItem) {
        Timber.i("onLunchProductDetails");
        EventBus.getDefault().postSticky(new OnLaunchProductDetailsEvent(dataItem));
        ProductDetailsActivity.initIntent(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its host, so instance() hands out a new one after this.
        if (productsFragment == this)
            productsFragment = null;
    }
}
