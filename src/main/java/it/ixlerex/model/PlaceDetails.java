/*
 * Serializable record of what is known about a single place: descriptive text, contact data,
 * address parts, schedule and provenance strings, and a Place that carries its map position. Every
 * field except location is a plain string. Each field starts as null and changes only through its
 * setter, without any validation or conversion.
 */
package it.ixlerex.model;

import java.io.Serializable;

public class PlaceDetails implements Serializable {

    private String title;
    private String subtitle;
    private String category;
    private String description;
    private String phone;
    private String email;
    private String fax;
    private String website;
    private String openingHours;
    private String notes;
    /**
     * Distance and rating are kept as text, so no unit or number parsing happens here; callers
     * that compare distances or ratings must parse them themselves.
     */
    private String distance;
    private String rating;
    private String tags;
    private String imageUrl;
    /**
     * schedule and openingHours are separate strings with no link between them, so setting one
     * leaves the other as it was.
     */
    private String schedule;
    private String status;
    /**
     * name and title are independent fields; neither is derived from the other.
     */
    private String name;
    /**
     * The address parts are kept separately, from postal code up to country, with no combined
     * address here; Place has its own address field, which is not kept in sync with these.
     */
    private String postalCode;
    private String city;
    private String province;
    private String region;
    private String country;
    private String type;
    private String thumbnail;
    private String code;
    private String provider;
    private String source;
    /**
     * A string, not a date type, so its format is whatever the setter received.
     */
    private String updatedAt;
    /**
     * Must stay Serializable, because serializing a PlaceDetails writes this Place too; a type
     * that is not serializable here would make that fail with NotSerializableException.
     */
    private Place location;

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the reference itself, so later changes made to that Place through its setters are
     * visible through getLocation.
     */
    public void setLocation(Place place) {
        this.location = place;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEmail() {
        return email;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFax() {
        return fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCity() {
        return city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getType() {
        return type;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStatus() {
        return status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDistance() {
        return distance;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRating() {
        return rating;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTags() {
        return tags;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns null until setLocation has been called.
     */
    public Place getLocation() {
        return location;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * No format check is done, so any string, including null, is accepted.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
