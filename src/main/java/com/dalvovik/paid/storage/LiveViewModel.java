/*
 * Keeps a user Profile in LiveData, plus a stored Profile and an id, in static fields that every
 * instance of this ViewModel shares. setUser must run before getUser returns non-null or
 * UpdateUser can post.
 */
package com.dalvovik.paid.storage;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvovik.paid.api.Profile;

public class LiveViewModel extends ViewModel {

    private static MutableLiveData<Profile> user;
    private static Profile stored_user;
    private static String id;

    public void setStored_user(Profile data) {
        stored_user = data;
    }

    public Profile getStored_user() {
        return stored_user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        LiveViewModel.id = id;
    }

    public MutableLiveData<Profile> getUser() {
        return user;
    }

    public void setUser(Profile mUser) {
        // Each call makes a new LiveData, so observers of the previous one stop getting values.
        user = new MutableLiveData<>();
        user.setValue(mUser);
    }

    public void UpdateUser(Profile mUser) {
        user.postValue(mUser);

    }
}
