package com.melnoria.specialeffect3d.utils;

public class Utility {
    /**
     * The folder under external storage that saved photos are written into.
     */
    public static final String Edit_Folder_name = "Special Effect 3D";
}
