// Stand-in for com.google.android.gms.location.places.AutocompleteFilter (Google Places API), which
// cannot run here. The stand-in's predictions are limited to the filter's country (an ISO 3166
// code such as "SG"); the type filter is kept but not applied, as the place table has no types.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private final int typeFilter;
    private final String country;

    private AutocompleteFilter(int typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    String getCountry() {
        return country;
    }

    public static final class Builder {
        private int typeFilter;
        private String country;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter, country);
        }
    }
}
