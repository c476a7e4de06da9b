package com.calratec.sdk.base;

// The Unity game object and method that receive the callback registered for a method ID (MJSDK.sbUCBFns)
public class UnityCallbackMethodInfo {
    public int methodID;
    public String gameobjectName;
    public String motholdName;
}
