package com.amap.api.location;

import android.util.Log;

/**
 * Part of the AMap stand-ins (AMap's location, map and search need the device's location and
 * AMap's servers, neither of which exists here); not a class of AMap's API. It holds the one place
 * this machine knows: the Java system property {@code amap.location=lat,lng,province,city,address}
 * (the address may contain commas), read on every use, or a default in Beijing when it is unset or
 * malformed. The location client, the map's own location and the reverse-geocode and POI search
 * stand-ins all answer from it.
 */
public final class LocationSetting {
    public static final String PROPERTY = "amap.location";
    static final String DEFAULT = "39.908823,116.397470,北京市,北京市,北京市东城区东长安街天安门广场";

    public final double latitude;
    public final double longitude;
    public final String province;
    public final String city;
    public final String address;

    private LocationSetting(double latitude, double longitude, String province, String city,
            String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.address = address;
    }

    /** The place the setting names now. */
    public static LocationSetting current() {
        String value = System.getProperty(PROPERTY);
        if (value != null && !value.trim().isEmpty()) {
            LocationSetting parsed = parse(value);
            if (parsed != null) {
                return parsed;
            }
            Log.w("AMapStandIn", PROPERTY + "=" + value
                    + " is not lat,lng,province,city,address; using " + DEFAULT);
        }
        return parse(DEFAULT);
    }

    private static LocationSetting parse(String value) {
        String[] parts = value.split(",", 5);
        if (parts.length < 5) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
                return null;
            }
            return new LocationSetting(lat, lng, parts[2].trim(), parts[3].trim(), parts[4].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Province and city as one name, the city left out when it repeats the province. */
    public String region() {
        return province.equals(city) ? province : province + city;
    }

    /** Metres from this place to the given point (great-circle distance). */
    public double distanceTo(double lat, double lng) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat - latitude);
        double dLng = Math.toRadians(lng - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
