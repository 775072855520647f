/*
 * Wraps a list of Profile entries; the no-argument constructor leaves the list null until setUsers
 * is called.
 */
package com.dalvovik.paid.api;

import java.util.List;

public class Account {

    private List<Profile> users;

    public Account(List<Profile> users) {
        this.users = users;
    }

    public Account() {}

    public void setUsers(List<Profile> users) {
        this.users = users;
    }

    public List<Profile> getUsers() {
        return users;
    }
}
