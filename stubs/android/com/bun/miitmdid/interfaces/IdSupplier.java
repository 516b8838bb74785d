package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's id holder (com.bun.miitmdid): the device's anonymous id. */
public interface IdSupplier {
    String getOAID();
}
