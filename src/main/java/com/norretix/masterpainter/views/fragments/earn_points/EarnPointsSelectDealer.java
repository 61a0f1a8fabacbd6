/*
 * Shows dealer stores on a map and in a search box so the user can choose a dealer while earning
 * points. init gets the activity-scoped view model and starts a location lookup, whose callbacks
 * save the city, latitude and longitude to shared preferences. Once the map is ready,
 * setCurrentLocation centres the camera on the saved coordinates and asks for nearby stores for
 * the saved brand, and falls back to default stores when the nearby list is empty. Each store
 * becomes a marker tagged with its store code and an entry in the autocomplete list. Picking a
 * store from the list or tapping its marker opens a dialog whose select button saves the store and
 * posts an event with the invoice fragment; if GPS is off, a prompt leads to the location settings
 * and onResume retries.
 */
package com.norretix.masterpainter.views.fragments.earn_points;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norretix.common.Util;
import com.norretix.common.Utils;
import com.norretix.common.crmModel.commonModel.StoreWIthDistance;
import com.norretix.common.crmModel.responseModel.StoreResponse;
import com.norretix.common.helper.AppSharedPreferences;
import com.norretix.common.helper.LocationHelper;
import com.norretix.common.preferences.Constants;
import com.norretix.masterpainter.R;
import com.norretix.masterpainter.common.adapters.DealerAdapter;
import com.norretix.masterpainter.common.base.BaseFragment;
import com.norretix.masterpainter.common.events.ShowEarnPointsFragmentsEvent;
import com.norretix.masterpainter.common.utils.EarnPointsSelectedData;
import com.norretix.masterpainter.common.view_models.EarnPointsDealerViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EarnPointsSelectDealer extends BaseFragment implements OnMapReadyCallback,
        LocationHelper.LocationHelperListener {

    private EarnPointsDealerViewModel earnPointsDealerViewModel;
    private LocationManager lManager;
    private AutoCompleteTextView searchDealer;
    private GoogleMap mGoogleMap;
    private LocationHelper locationHelper;
    /**
     * Every marker this fragment places is kept here, tagged with its store code, so that a search
     * pick can be matched back to a marker.
     */
    private List<Marker> markers = new ArrayList<>();
    private String gpsStatus;
    /**
     * The last store list drawn on the map, which the marker click listener searches by store
     * code.
     */
    private List<StoreWIthDistance> storesList;
    /**
     * Only the most recent dealer dialog is kept, so that onPause can dismiss it.
     */
    private Dialog dialog = null;
    private ImageView textActionIv;
    /**
     * Set when the user opens the location settings from the GPS prompt, and used once by onResume
     * to retry loading.
     */
    private boolean isGPSEnabled = false;



    private static EarnPointsSelectDealer earnPointsSelectDealer;
    /**
     * Creates the fragment on the first call only; every later call returns that same object.
     */
    public static EarnPointsSelectDealer instance() {
        if (earnPointsSelectDealer==null) {
            earnPointsSelectDealer = new EarnPointsSelectDealer();
        }
        return earnPointsSelectDealer;
    }


    @Override
    protected void init() {
        // ViewModelProviders.of(getActivity()) gives the instance scoped to the activity, not to
        // this fragment.
        earnPointsDealerViewModel = ViewModelProviders.of(getActivity()).get(EarnPointsDealerViewModel.class);
        lManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Starts the lookup early, because setCurrentLocation later reads the coordinates that its
        // callbacks write to preferences.
        getLocation();
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map is a child fragment of this layout, and getMapAsync calls onMapReady, where all
        // work that needs the map begins.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void getLocation(){
        // This fragment is passed as the listener, so it receives initialLocationFound and
        // updatedLocationFound.
        locationHelper = LocationHelper.getLocationManager(getActivity(), getActivity(), this);
        locationHelper.getKnownLocation();
    }


    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earn_points_select_dealer,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        Timber.i("initView");
        searchDealer = view.findViewById(R.id.earn_search_dealer);
        textActionIv = view.findViewById(R.id.text_action_iv);
        // A threshold of 1 shows suggestions after the first typed character.
        searchDealer.setThreshold(1);
        // The icon doubles as a clear button and empties the field only when it holds text.
        textActionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.i("onCLick len = %s",searchDealer.getText().toString().length());
                if (searchDealer.getText().toString().length() > 0) {
                    searchDealer.getText().clear();
                }
            }
        });


        // Runs the clear handler once while the view is built, so any text the field holds at that
        // point is removed.
        textActionIv.performClick();


        searchDealer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The icon follows the text: a close icon while text is present, which the click
                // then clears, and a search icon when the field is empty.
                if (charSequence.length() > 0){
                    textActionIv.setImageResource(R.drawable.ic_close_grey);
                } else {
                    textActionIv.setImageResource(R.drawable.ic_search);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setCurrentLocation() {
        Timber.i("setCurrentLocation");
        // gpsStatus is only logged here; the branch below uses the live state of the GPS provider
        // instead.
        gpsStatus = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.GPS_STATUS, "OFF");
        Timber.i("setCurrentLocation gpsStatus = %S, condition = %S",gpsStatus, Util.checkIfLocationPermissionEnabled(getActivity(),false));
        // With GPS off, no store request is made at all; loading waits until the user returns from
        // settings and onResume calls this method again.
        if (!lManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            Timber.i("location found");
            String latitude = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.LATITUDE,"");
            String longitude = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.LONGITUDE,"");
            // The preferences default to empty strings, so before any fix has been saved the
            // camera stays where it is, but stores are still requested.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                double lat = Double.parseDouble(latitude);
                double lng = Double.parseDouble(longitude);
                LatLng currentLocation = new LatLng(lat, lng);

                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 10));
            }
            // The progress bar is later dismissed by the observer below or, in the fallback case,
            // by the getDefaultStores observer.
            showProgressBar();
            getDealersData();
        }
    }

    private void getDealersData() {
        Timber.i("getDealersData");
        String brandFromPref = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.BRAND, "");
        // The request only runs while the fragment is attached, because the observer is bound to
        // the activity's lifecycle.
        if (isAdded()) {
            earnPointsDealerViewModel.getCurrentStores(brandFromPref, getActivity()).observe(getActivity(), earnPointsDealerResponseApiResponse -> {
                if (earnPointsDealerResponseApiResponse.getResponseBody() instanceof StoreResponse) {
                    StoreResponse storeResponse = (StoreResponse) earnPointsDealerResponseApiResponse.getResponseBody();
                    // Only status code 200 counts as success; any other status goes to
                    // frgErrorHandler.
                    if (storeResponse.getStatus() != null && storeResponse.getStatus().getCode() == 200) {
                        if (mGoogleMap != null && storeResponse != null) {
                            // A non-empty list ends the loading here; an empty or missing list
                            // sets the fallback flag before setStoresLocation runs, so the camera
                            // does not jump between stores.
                            if (storeResponse.getStoresWithDistance() != null && storeResponse.getStoresWithDistance().size() > 0) {
                                dismissProgressBar();
                            } else {
                                isDefaultStores = true;
                                getDefaultStores();
                            }

                            // Also runs when the nearby list is empty; in that case it adds no
                            // markers and gives the adapter an empty list. A missing list has
                            // nothing to show.
                            if (storeResponse.getStoresWithDistance() != null) {
                                setStoresLocation(storeResponse);
                            }
                        }


                    } else {
                        dismissProgressBar();
                        Timber.i("store response not found");
                        frgErrorHandler(storeResponse.getStatus());
                    }

                } else {
                    dismissProgressBar();
                    frgExceptionHandler(earnPointsDealerResponseApiResponse.getResponseError());
                }
            });

        }
    }
    /**
     * True once the fallback to default stores has happened; nothing in this class sets it back,
     * so later loads by this object also leave the camera in place.
     */
    private boolean isDefaultStores = false;

    private void getDefaultStores() {
        Timber.i("getDefaultStores");
        String brandFromPref = AppSharedPreferences.getInstance().getStringSharedPreference(Constants.Pref.BRAND, "");
        if (isAdded()) {
            earnPointsDealerViewModel.getDefaultStores(brandFromPref, getActivity()).observe(getActivity(), earnPointsDealerResponseApiResponse -> {
                // The progress bar is dismissed first, whatever the outcome.
                dismissProgressBar();
                if (earnPointsDealerResponseApiResponse.getResponseBody() instanceof StoreResponse) {
                    StoreResponse storeResponse = (StoreResponse) earnPointsDealerResponseApiResponse.getResponseBody();
                    if (storeResponse.getStatus() != null && storeResponse.getStatus().getCode() == 200) {
                        if (mGoogleMap != null && storeResponse != null) {
                            // An empty default list leaves the map and the search adapter
                            // unchanged.
                            if (storeResponse.getStoresWithDistance() != null && storeResponse.getStoresWithDistance().size() > 0) {
                                setStoresLocation(storeResponse);
                            }
                        }


                    } else {
                        Timber.i("getDefaultStores response not found");
                        // Unlike the nearby request, a non-200 status here shows a generic toast
                        // rather than calling frgErrorHandler.
                        showToast(getString(R.string.toast_something_went_wrong));
                    }

                } else {
                    frgExceptionHandler(earnPointsDealerResponseApiResponse.getResponseError());
                }
            });

        }


    }


    private void setStoresLocation(StoreResponse storeResponse) {
        // storesList is replaced, while new markers are added to the existing markers list without
        // clearing it.
        storesList = storeResponse.getStoresWithDistance();
        for (StoreWIthDistance store : storeResponse.getStoresWithDistance()) {
            LatLng latLng = new LatLng(store.getLatitude(), store.getLongitude());

            // Creating a marker
            MarkerOptions markerOptions = new MarkerOptions().position(latLng);
            // Placing a marker at the store position
            Marker marker = mGoogleMap.addMarker(markerOptions);
            marker.setTag(store.getStoreCode());
            markers.add(marker);


            // For nearby stores, the camera moves to each store in turn at zoom 7, so it ends on
            // the last one; with three stores the view is centred on the third.
            if (!isDefaultStores) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 7));
            }

        }

        // The adapter receives the same list that was just drawn, so list entries and markers
        // share store codes.
        setAdapter(storeResponse.getStoresWithDistance());
    }

    private void setAdapter(List<StoreWIthDistance> stores) {
        Timber.i("setAdapter");
        if (isAdded()) {
            // The new adapter's allDealerList is cleared and refilled with the stores before it is
            // attached to the search field.
            DealerAdapter earnPointsDealerAdapter = new DealerAdapter(getContext(), R.layout.item_search_dealer, stores);
            earnPointsDealerAdapter.allDealerList.clear();
            earnPointsDealerAdapter.allDealerList.addAll(stores);
            searchDealer.setAdapter(earnPointsDealerAdapter);
            searchDealer.setOnItemClickListener((adapterView, view, position, id) -> {
                // The clicked position is used as an index into the stores list passed to this
                // method.
                StoreWIthDistance store = stores.get(position);
                searchDealer.setText(store.getStoreName());
                searchDealer.setSelection(searchDealer.getText().length()); //move the cursor to end

                // This adds another marker for the store; the loop below compares tags
                // case-insensitively and opens the dialog for the first matching marker in the
                // list.
                viewSelectedLocationInMap(store);

                for (Marker marker : markers) {
                    if (marker.getTag() != null && marker.getTag().toString().equalsIgnoreCase(store.getStoreCode())) {
                       setInfoWIndow(marker,store);
                        break;
                    }
                }
            });
        }
    }

    private void viewSelectedLocationInMap(StoreWIthDistance store) {
        Timber.i("viewSelectedLocationInMap");
        LatLng latLng = new LatLng(store.getLatitude(), store.getLongitude());
        // Creating a marker
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        // Placing a marker at the selected store position
        Marker marker = mGoogleMap.addMarker(markerOptions);
        marker.setTag(store.getStoreCode());
        markers.add(marker);

        // Zoom 16 is much closer than the 7 or 10 used elsewhere; the same update is animated and
        // then also applied at once with moveCamera.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        mGoogleMap.animateCamera(cameraUpdate);
        mGoogleMap.moveCamera(cameraUpdate);
    }

    private void setInfoWIndow(Marker marker, StoreWIthDistance store) {
        Timber.i("setInfoWIndow");
        LatLng latLng = marker.getPosition();
        // newLatLng keeps the current zoom level and only centres the camera on the marker.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        final double lat = latLng.latitude;
        final double lng = latLng.longitude;
        // Each call builds a new dialog and overwrites the field, so onPause dismisses only the
        // latest one.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_earn_points_dealer);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dealerSelectText = dialog.findViewById(R.id.dealer_select);
        TextView dealerCancelText = dialog.findViewById(R.id.dealer_cancel);
        TextView dealerNameTV = dialog.findViewById(R.id.dealer_name_tv);
        dealerNameTV.setText(store.getStoreName());

        dealerSelectText.setOnClickListener(view -> {
            // The choice is shared through EarnPointsSelectedData; onResume reads it to decide
            // whether to keep the search text.
            EarnPointsSelectedData.getInstance().storeWIthDistance = store;
            // The event carries the invoice fragment instance and is posted on the default
            // EventBus for a subscriber to handle.
            EventBus.getDefault().post(new ShowEarnPointsFragmentsEvent(EarnPointsAddInvoiceFragment.instance()));
            dialog.dismiss();
        });
        dealerCancelText.setOnClickListener(view -> {
            // Cancelling also clears the search text, so no store stays shown as picked.
            searchDealer.setText("");
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i("onResume leng = %S",searchDealer.getText().length());
        // Text left in the field is cleared when no store has been chosen yet.
        if (searchDealer.getText().length() > 0 && EarnPointsSelectedData.getInstance().storeWIthDistance == null) {
            searchDealer.getText().clear();
        }
        // This is true only after the user tapped Yes in the GPS prompt; it is reset before the
        // retry so that a later resume does not repeat it.
        if (isGPSEnabled) {
            isGPSEnabled = false;
            setCurrentLocation();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mGoogleMap must be set before setCurrentLocation and setListener run, because both use
        // the map.
        mGoogleMap = googleMap;
        setCurrentLocation();
        setListener();
    }

    private void setListener() {
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // The marker's tag is matched with store codes, ignoring case, and the first match
                // opens the dealer dialog.
                if (!storesList.isEmpty()) {
                    for (StoreWIthDistance store : storesList) {
                        if (marker.getTag()!=null && marker.getTag().toString().equalsIgnoreCase(store.getStoreCode())) {
                            setInfoWIndow(marker, store);
                            break;
                        }
                    }
                }
                // Returning false keeps the map's default marker-click behaviour, which centres
                // the marker and shows its info window.
                return false;
            }
        });
    }

    private void buildAlertMessageNoGps() {
        if (isAdded()) {
            try {
                // The prompt cannot be cancelled by tapping outside it; Yes opens the location
                // settings and sets the retry flag, and No closes it without loading stores.
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.location_alert_message))
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                isGPSEnabled = true;
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void initialLocationFound(Location location) {
        // If the city lookup fails, cityName stays empty and the empty name is still saved along
        // with the coordinates.
        Log.i("location----->", String.valueOf(location.getLatitude()));
        String cityName = "";
        try {
            cityName = Utils.getCityName(getContext(), location.getLatitude(), location.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Updates stop after the first fix, so the saved coordinates hold that first location.
        locationHelper.stopLocationUpdates();
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.CITY_NAME, cityName);
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.LATITUDE, String.valueOf(location.getLatitude()));
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.LONGITUDE, String.valueOf(location.getLongitude()));
    }

    @Override
    public void updatedLocationFound(Location location) {
        locationHelper.stopLocationUpdates();
        // Besides stopping updates, this clears the listener through the static setter, after
        // which this fragment is no longer passed as the listener.
        LocationHelper.setLocationHelperListener(null);
        String cityName = "";
        try {
            cityName = Utils.getCityName(getContext(), location.getLatitude(), location.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.CITY_NAME, cityName);
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.LATITUDE, String.valueOf(location.getLatitude()));
        AppSharedPreferences.getInstance().setStringPreference(Constants.Pref.LONGITUDE, String.valueOf(location.getLongitude()));
    }
}
