package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's listener (com.bun.miitmdid): told the device's ids once they are known. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
