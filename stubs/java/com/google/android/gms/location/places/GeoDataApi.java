// Stand-in for com.google.android.gms.location.places.GeoDataApi (Google Places API), which cannot
// reach Google here. It answers from the fixed table in PlaceTable:
// - getAutocompletePredictions: places whose name or address contains the typed text (ignoring
//   case), limited to the filter's country, names starting with the text first, at most 5; an
//   empty text gives none;
// - getPlaceById: the place with that id, or a failed Status for an unknown id.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class GeoDataApi {

    private static final int MAX_PREDICTIONS = 5;
    private static final int NOT_FOUND = 9011;

    GeoDataApi() {
    }

    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        String country = filter == null ? null : filter.getCountry();
        List<AutocompletePrediction> starts = new ArrayList<>();
        List<AutocompletePrediction> contains = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Place place : PlaceTable.PLACES) {
                if (country != null && !country.equalsIgnoreCase(place.getCountryCode())) {
                    continue;
                }
                String name = place.getName().toLowerCase(Locale.ROOT);
                String address = place.getAddress().toLowerCase(Locale.ROOT);
                if (name.startsWith(q)) {
                    starts.add(new AutocompletePrediction(place, q));
                } else if (name.contains(q) || address.contains(q)) {
                    contains.add(new AutocompletePrediction(place, q));
                }
            }
        }
        List<AutocompletePrediction> predictions = new ArrayList<>(starts);
        predictions.addAll(contains);
        if (predictions.size() > MAX_PREDICTIONS) {
            predictions = predictions.subList(0, MAX_PREDICTIONS);
        }
        return new PendingResult<>(new AutocompletePredictionBuffer(Status.SUCCESS, predictions));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            for (Place place : PlaceTable.PLACES) {
                if (place.getId().equals(id)) {
                    found.add(place);
                }
            }
        }
        Status status = found.isEmpty() ? new Status(NOT_FOUND, "Place not found") : Status.SUCCESS;
        return new PendingResult<>(new PlaceBuffer(status, found.isEmpty() ? Collections.<Place>emptyList() : found));
    }
}
