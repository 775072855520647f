/*
 * Holds one series entry's text fields and small image address. ParentItem groups these and
 * ParentItemAdapter passes them to its child lists. Every field except series_id is fixed at
 * construction.
 */
package com.dalvovik.paid.api;

public class Freemic {
    private final String title;
    private final String link;
    private final String review;
    private final String image_small;
    private final String rating;
    private final String status;
    private final String genre;
    /**
     * Not final, and set only by the eight-argument constructor; the seven-argument one leaves it
     * null, so getSeries_id can return null.
     */
    private String series_id;

    public Freemic(String title, String link, String review, String image_small, String rating, String status,
                   String genre) {
        this.title = title;
        this.link = link;
        this.review = review;
        this.image_small = image_small;
        this.rating = rating;
        this.status = status;
        this.genre = genre;
    }

    /**
     * Same as the seven-argument constructor, plus the series id.
     */
    public Freemic(String title, String link, String review, String image_small, String rating, String status,
                   String genre, String series_id) {
        this.title = title;
        this.link = link;
        this.review = review;
        this.image_small = image_small;
        this.rating = rating;
        this.status = status;
        this.genre = genre;
        this.series_id = series_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getReview() {
        return review;
    }

    public String getImage_small() {
        return image_small;
    }

    public String getRating() {
        return rating;
    }

    public String getStatus() {
        return status;
    }

    public String getGenre() {
        return genre;
    }

    public String getSeries_id() {
        return series_id;
    }
}
