package android.app.wallpaper;

/**
 * A host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16
 * class in its method signatures, and on the SDK 35 jar that it runs here the class is missing, so
 * WallpaperManager could not load at all. This empty class lets the shadow load; the methods that
 * would use it are for SDK 36 and never run on 35.
 */
public final class WallpaperDescription {
}
