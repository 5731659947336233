/*
 * Builds one shared set of ODM documents for the app: initManager swaps a context-less placeholder
 * for an instance loaded from assets, and pages read the documents through its getters. Each
 * document goes through readDocument (asset text with the host override applied), then Gson, then
 * a no-argument instance when parsing gives nothing, then fillEmptySections. The constructor
 * afterwards adds the bundle, id-string, theme and application-id defaults. The documents are
 * shared mutable objects, so a setter call made by one page is seen by every other page.
 */
package com.bravora.commonutils.odm;

import android.content.Context;
import android.text.TextUtils;

import com.bravora.commonutils.CommonUtils;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.odm.round2.JAIndex;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.commonutils.utils.JAGson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ODM configuration documents. Each is read from the asset "odm/&lt;Name&gt;.json"
 * (JAODMConfigInfo, JAGeneral, JABuildConfig, JAMe, JAIndex, JAAddDeviceKinds,
 * JAPreviewPlayback, JALoginRegisterForgot, JAHelp); a missing or unreadable document gives an
 * empty one, so every getter returns an object. Sections and lists a document leaves out are
 * filled in empty (switches off), since pages read them without null checks. When the system property "odm.host" is set, the
 * host of every http(s) address in the documents is replaced by it (for runs against a local
 * server).
 */
public class JAODMManager {

    /**
     * Read on every readDocument call, so it must be set before initManager for the shared
     * documents to pick it up; later direct readDocument calls use whatever value is set at that
     * time.
     */
    public static final String HOST_OVERRIDE_PROPERTY = "odm.host";
    private static final String ASSET_DIR = "odm/";
    private static final String DEFAULT_THEME_COLOR = "#1A8CFF";

    /**
     * Starts as an instance built without a context: every document is an empty one with defaults,
     * and mLoaded is false so initManager will replace it.
     */
    public static JAODMManager mJAODMManager = new JAODMManager(null);

    /**
     * True only when built with a context; initManager uses it to tell the placeholder from a
     * loaded instance.
     */
    private final boolean mLoaded;
    private JAODMConfigInfo jaodmConfigInfo;
    private JAGeneral jaGeneral;
    /**
     * A second document read into the same class as jaGeneral; here only its build section and
     * application id get defaults.
     */
    private JAGeneral jaBuildConfig;
    private JAMe jaMe;
    private JAIndex jaIndex;
    private JAAddDeviceKinds jaAddDeviceKinds;
    private JAPreviewPlayback jaPreviewPlayback;
    private JALoginRegisterForgot jaLoginRegisterForgot;
    private JAHelp jaHelp;

    /**
     * Loads the documents once a context is known (CommonUtils.initialize). Later calls keep what
     * was loaded.
     */
    public static synchronized void initManager() {
        // Loads at most once, and later calls change nothing once a loaded instance is in place.
        // Without a context the placeholder is kept, and a null holder gets a fresh placeholder,
        // so this method never leaves the field null.
        if (mJAODMManager == null || !mJAODMManager.mLoaded) {
            Context context = CommonUtils.getContext();
            if (context != null) {
                mJAODMManager = new JAODMManager(context);
            } else if (mJAODMManager == null) {
                mJAODMManager = new JAODMManager(null);
            }
        }
    }

    private JAODMManager(Context context) {
        mLoaded = context != null;
        jaodmConfigInfo = load(context, "JAODMConfigInfo", JAODMConfigInfo.class);
        jaGeneral = load(context, "JAGeneral", JAGeneral.class);
        jaBuildConfig = load(context, "JABuildConfig", JAGeneral.class);
        jaMe = load(context, "JAMe", JAMe.class);
        jaIndex = load(context, "JAIndex", JAIndex.class);
        jaAddDeviceKinds = load(context, "JAAddDeviceKinds", JAAddDeviceKinds.class);
        jaPreviewPlayback = load(context, "JAPreviewPlayback", JAPreviewPlayback.class);
        jaLoginRegisterForgot = load(context, "JALoginRegisterForgot", JALoginRegisterForgot.class);
        jaHelp = load(context, "JAHelp", JAHelp.class);

        // With no context, every bundle default below is the empty string.
        String packageName = context != null ? context.getPackageName() : "";
        if (TextUtils.isEmpty(jaodmConfigInfo.getAppBundle())) {
            jaodmConfigInfo.setAppBundle(packageName);
        }
        // Must follow the AppBundle default, so that RealBundle copies the filled-in value rather
        // than an empty one.
        if (TextUtils.isEmpty(jaodmConfigInfo.getRealBundle())) {
            jaodmConfigInfo.setRealBundle(jaodmConfigInfo.getAppBundle());
        }
        // Null becomes "" but an empty string from the JSON stays, unlike the bundle and theme
        // checks, which also replace empty text.
        if (jaodmConfigInfo.getVerifyMixStr() == null) {
            jaodmConfigInfo.setVerifyMixStr("");
        }
        if (jaodmConfigInfo.getVerifyEseeCloudStr() == null) {
            jaodmConfigInfo.setVerifyEseeCloudStr("");
        }
        if (jaodmConfigInfo.getWechatId() == null) {
            jaodmConfigInfo.setWechatId("");
        }
        if (TextUtils.isEmpty(jaodmConfigInfo.getThemeColor())) {
            jaodmConfigInfo.setThemeColor(DEFAULT_THEME_COLOR);
        }
        if (jaodmConfigInfo.getSettings() == null) {
            jaodmConfigInfo.setSettings(new ArrayList<>());
        }
        // Guards a build section that is still null after filling, so the application-id lines
        // below can dereference it.
        if (jaBuildConfig.getBuildConfig() == null) {
            jaBuildConfig.setBuildConfig(new JAGeneral.BuildConfigBean());
        }
        if (TextUtils.isEmpty(jaBuildConfig.getBuildConfig().getApplicationId())) {
            jaBuildConfig.getBuildConfig().setApplicationId(packageName);
        }
    }

    private static <T> T load(Context context, String name, Class<T> clazz) {
        String json = readDocument(context, name);
        T value = null;
        // Null or empty text (no context, missing asset, read error) skips Gson; a parse exception
        // is printed and also leaves value null.
        if (!TextUtils.isEmpty(json)) {
            try {
                value = JAGson.getInstance().fromJson(json, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gson gives null for a document that is just the JSON literal null. That case and every
        // failure above fall back to a no-argument instance; a class without one throws
        // IllegalStateException naming the document.
        if (value == null) {
            try {
                value = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("ODM document " + name, e);
            }
        }
        fillEmptySections(value, 0);
        return value;
    }

    /**
     * Gives every null section (a class of this package) a new empty one and every null list an
     * empty list, down the document.
     */
    private static void fillEmptySections(Object bean, int depth) {
        // The depth cap of 8 ends recursion on deep or self-referencing section types; sections
        // below it stay null.
        if (bean == null || depth > 8) {
            return;
        }
        for (Field field : bean.getClass().getDeclaredFields()) {
            int mod = field.getModifiers();
            // Primitives already hold 0 or false and statics belong to the class, so only
            // reference instance fields are looked at.
            if (Modifier.isStatic(mod) || field.getType().isPrimitive()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object current = field.get(bean);
                Class<?> type = field.getType();
                // Only null lists are replaced; a present list is kept and its elements are not
                // visited. String and other types from outside this package are left untouched, so
                // text fields stay null.
                if (current == null && List.class.isAssignableFrom(type)) {
                    field.set(bean, new ArrayList<>());
                } else if (type.getName().startsWith(JAODMManager.class.getPackage().getName())
                        && !type.isEnum() && !type.isInterface()) {
                    // Sections are matched by a class-name prefix, which covers nested classes and
                    // subpackages such as round2. An existing section is kept but still walked, so
                    // its own null fields get filled; for example, a JAODMConfigInfo with no
                    // Capture key gets a new CaptureBean with sizes 0.
                    if (current == null) {
                        current = type.getDeclaredConstructor().newInstance();
                        field.set(bean, current);
                    }
                    fillEmptySections(current, depth + 1);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // leaves the field as it is
            }
        }
    }

    /**
     * The text of "odm/&lt;name&gt;.json" with the host override applied, or null when absent.
     */
    static String readDocument(Context context, String name) {
        if (context == null) {
            return null;
        }
        // A missing asset throws IOException, which gives null; both streams close however the
        // block ends.
        try (InputStream is = context.getAssets().open(ASSET_DIR + name + ".json");
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            // Bytes are gathered in 4096-byte chunks and decoded as UTF-8 only once at the end, so
            // a multi-byte character split between two reads still decodes correctly.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return applyHostOverride(new String(bos.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
    }

    static String applyHostOverride(String text) {
        String host = System.getProperty(HOST_OVERRIDE_PROPERTY);
        if (TextUtils.isEmpty(host) || text == null) {
            return text;
        }
        // Keeps the scheme and replaces everything up to the first slash, whitespace, quote, ? or
        // #, port included. With the property set to localhost:8080, a host part a.b:443 becomes
        // localhost:8080 and the path after it stays.
        return text.replaceAll("(https?://)[^/\\s\"'?#]+", "$1" + host);
    }

    /**
     * Getters never return null, because load either returns an object or throws; each returns the
     * same shared instance on every call.
     */
    public JAODMConfigInfo getJaodmConfigInfo() {
        return jaodmConfigInfo;
    }

    public JAGeneral getJaGeneral() {
        return jaGeneral;
    }

    /**
     * The build document: its getBuildConfig() names the application id.
     */
    public JAGeneral getJaBuildConfig() {
        return jaBuildConfig;
    }

    public JAMe getJaMe() {
        return jaMe;
    }

    public JAIndex getJaIndex() {
        return jaIndex;
    }

    public JAAddDeviceKinds getJaAddDeviceKinds() {
        return jaAddDeviceKinds;
    }

    public JAPreviewPlayback getJaPreviewPlayback() {
        return jaPreviewPlayback;
    }

    public JALoginRegisterForgot getJaLoginRegisterForgot() {
        return jaLoginRegisterForgot;
    }

    public JAHelp getJaHelp() {
        return jaHelp;
    }
}
