// Stand-in for com.google.android.gms.location.places.AutocompletePrediction (Google Places API),
// which cannot run here: a place of the stand-in's table that matched the typed text. The
// primary text is the place name, the secondary text its address; each occurrence of the typed
// text is marked with the given CharacterStyle (none when it is null).
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {

    private final Place place;
    private final String query;

    AutocompletePrediction(Place place, String query) {
        this.place = place;
        this.query = query;
    }

    public String getPlaceId() {
        return place.getId();
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return styled(place.getName(), matchStyle);
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return styled(place.getAddress(), matchStyle);
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return styled(place.getName() + ", " + place.getAddress(), matchStyle);
    }

    private CharSequence styled(String text, CharacterStyle matchStyle) {
        if (matchStyle == null || query.isEmpty()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        int from = 0;
        int at;
        while ((at = lower.indexOf(query, from)) >= 0) {
            spannable.setSpan(CharacterStyle.wrap(matchStyle), at, at + query.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + query.length();
        }
        return spannable;
    }
}
