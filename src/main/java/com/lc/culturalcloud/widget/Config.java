/*
 * Holds face recognition settings as public static fields: API credentials, license ID and file
 * name, and a group ID, all reassignable at runtime.
 */
package com.lc.culturalcloud.widget;

public class Config {
    public static String apiKey = "YOUR_FACE_API_KEY";
    public static String secretKey = "YOUR_FACE_SECRET_KEY";

    public static String licenseID = "culturalcloud-face-android";
    public static String licenseFileName = "idl-license.face-android";

    public static String groupID = "user1";

}
