/*
 * Observable base with a no-op notifyChanged that the scan services override.
 */
package com.dalvafen.device.service;

import java.util.Observable;

public class IObservable extends Observable {
    public void notifyChanged(Object object){}
}
