/*
 * Lets the user type a place name, shows Google Places autocomplete predictions in a list, and
 * returns the chosen place's coordinates to the caller. Each text change calls getAutocomplete,
 * which runs a blocking prediction query on a single background thread and posts the result to the
 * main-thread handler, and the handler feeds the adapter. Tapping a prediction requests that
 * place's details. The details callback puts latitude and longitude into the activity's intent,
 * sets result code 4 and finishes. The Google API client is auto-managed by the activity, and a
 * connection failure only shows a toast.
 */
package com.obrolin.charger.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.PlaceAutocompleteAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {
    // Handler message codes for autocomplete results
    private static final int HAVE_AUTOCOMPLETE = 0;
    /**
     * HAVE_AUTOCOMPLETE carries the prediction list in message.obj, while NO_AUTOCOMPLETE carries
     * nothing.
     */
    private static final int NO_AUTOCOMPLETE = 1;

    @BindView(R.id.autocomplete_places)
    EditText       editText;
    @BindView(R.id.lv_auto)
    ListView       lv_auto;
    protected       GoogleApiClient        mGoogleApiClient;
    private         ArrayList<AutocompletePrediction> mResultList;
    private         PlaceAutocompleteAdapter mAdapter;
    private         Unbinder                 bind;
    /**
     * Built once in onCreate from the type filter 1005 and one country, then read by every query
     * on the worker thread.
     */
    private AutocompleteFilter mPlaceFilter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        bind = ButterKnife.bind(this);
        // enableAutoManage ties connect and disconnect to this activity's lifecycle and routes
        // failures to onConnectionFailed; until the client connects, getAutocomplete does nothing.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, 0 /* clientId */, this)
                .addApi(Places.GEO_DATA_API)
                .build();


        // Uses the country code stored in Hawk under "country_code"; when nothing is stored, "SG"
        // is used.
        String country = Hawk.get("country_code");
        if (country == null){
            country = "SG";
        }

        mPlaceFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(1005)
                .setCountry(country)
                .build();

        mAdapter = new PlaceAutocompleteAdapter(this);

        lv_auto.setAdapter(mAdapter);
        lv_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The details lookup is asynchronous; its answer arrives in
                // mUpdatePlaceDetailsCallback, which closes this screen.
                final AutocompletePrediction item = mAdapter.getItem(position);
                final String placeId = item.getPlaceId();
                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                        .getPlaceById(mGoogleApiClient, placeId);
                placeResult.setResultCallback(mUpdatePlaceDetailsCallback);

            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                // Fires on every keystroke, so each edit queues one more query. The single-thread
                // executor runs them in order, and each successful one replaces the list, so the
                // latest successful query decides what is shown.
                getAutocomplete(s);

            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    @OnClick(R.id.img_back_search)
    public void toBack() {
        finish();
    }

    /**
     * Created lazily on the first query, recreated if it is found shut down, and shut down in
     * onDestroy.
     */
    private ExecutorService singleThreadExecutor;

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void getAutocomplete(final CharSequence constraint) {

        // When the client is not connected, the text change is dropped and the list keeps its old
        // contents.
        if (mGoogleApiClient.isConnected()) {
            // One executor is reused for every query, so queries run one at a time in order.
            if (singleThreadExecutor == null || singleThreadExecutor.isShutdown()) {
                singleThreadExecutor= Executors.newSingleThreadExecutor();
            }
            try {
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PendingResult<AutocompletePredictionBuffer> predictionBufferPendingResult =
                                Places.GeoDataApi
                                        .getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                                                null, mPlaceFilter);

                        // Wait for predictions, set the timeout.
                        AutocompletePredictionBuffer autocompletePredictions = predictionBufferPendingResult.await(60, TimeUnit.SECONDS);
                        // await has blocked this worker thread for up to 60 seconds. On failure, a
                        // timeout included, the buffer is released, nothing is posted, and the
                        // list keeps the previous results.
                        final Status status = autocompletePredictions.getStatus();
                        if (!status.isSuccess()) {
                            autocompletePredictions.release();
                            return;
                        }


                        // freezeAndClose copies the predictions into standalone objects and closes
                        // the buffer, so the list stays usable on the main thread after the buffer
                        // is gone.
                        ArrayList<AutocompletePrediction> autocompletePredictionArrayList = DataBufferUtils.freezeAndClose(autocompletePredictions);
                        if (autocompletePredictionArrayList != null) {

                            Message message = Message.obtain();
                            message.what = HAVE_AUTOCOMPLETE;
                            message.obj = autocompletePredictionArrayList;
                            // The handler was created on the main thread, so the adapter is
                            // updated there rather than on this worker.
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(NO_AUTOCOMPLETE);
                        }
                    }
                });
            }catch (Exception e){
                // If execute throws, for example on a rejected task, the executor is shut down;
                // the next call then sees isShutdown and builds a new one.
                singleThreadExecutor.shutdown();
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (singleThreadExecutor != null) {
            // shutdownNow attempts to interrupt the running query and discards any queries still
            // queued.
            singleThreadExecutor.shutdownNow();
        }
        if (bind!= null) {
            // Clears the view fields and click listeners; bind is then nulled so that unbind is
            // not called twice.
            bind.unbind();

        }
        bind = null;
    }

    /**
     * Blocks the calling thread for at most 60 + 60 = 120 seconds before giving up.
     */
    private void shutdownAndAwaitTermination(ExecutorService pool) {
        pool.shutdown(); // Disable new tasks from being submitted
        try {
            // Wait a while for existing tasks to terminate
            if (!pool.awaitTermination(60, TimeUnit.SECONDS)) {
                pool.shutdownNow(); // Cancel currently executing tasks
                // Wait a while for tasks to respond to being cancelled
                if (!pool.awaitTermination(60, TimeUnit.SECONDS))
                    System.err.println("Pool did not terminate");
            }
        } catch (InterruptedException ie) {
            // (Re-)Cancel if current thread also interrupted
            pool.shutdownNow();
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        }
    }
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                places.release();
                return;
            }
            // Get the Place object from the buffer.
            final Place place = places.get(0);
            // Only the first entry is read, since the lookup was made with a single place id.
            final LatLng latLng = place.getLatLng();
            // The coordinates go on the intent that started this activity and are returned with
            // result code 4, so the caller reads PLACE_LATITUDE and PLACE_LONGITUDE as doubles.
            Intent intent = getIntent();
            intent.putExtra("PLACE_LATITUDE", latLng.latitude);
            intent.putExtra("PLACE_LONGITUDE", latLng.longitude);

            setResult(4, intent);
            finish();
            // The buffer is released only after the coordinates have been copied out of the Place
            // it holds.
            places.release();

        }
    };

    /**
     * Built during construction on the main thread, so handleMessage runs on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HAVE_AUTOCOMPLETE: {
                    // The adapter gets the very list that was built on the worker thread.
                    mResultList = (ArrayList<AutocompletePrediction>) msg.obj;
                    mAdapter.setmResultList(mResultList);
                    mAdapter.notifyDataSetChanged();


                    break;
                }
                // Posted when freezeAndClose returns null; the adapter is handed a null list and
                // then refreshed.
                case NO_AUTOCOMPLETE: {
                    mResultList = null;
                    mAdapter.setmResultList(mResultList);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    };

    @OnClick(R.id.tv_clear)
    public void toClear() {
        // Setting the text fires the text watcher, so getAutocomplete runs once with an empty
        // string.
        editText.setText("");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {

        // Only the error code is reported; the screen stays open, and no queries run while the
        // client is not connected.
        Toast.makeText(this, "Could not connect to Google API Client: Error " +
                result.getErrorCode(), Toast.LENGTH_SHORT).show();

    }
}
