/*
 * Holds three integer counters for a user; the package-private no-argument constructor leaves
 * points, downloads and coffee at zero.
 */
package com.dalvovik.paid.api;

public class Profile {

    private int points;
    private int downloads;
    private int coffee;

    Profile() {
    }

    public Profile(int points, int downloads, int coffee) {
        this.points = points;
        this.downloads = downloads;
        this.coffee = coffee;
    }

    public int getPoints() {
        return points;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getCoffee() {
        return coffee;
    }
}
