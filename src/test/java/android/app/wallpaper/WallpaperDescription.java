/*
 * Test-only shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which
 * the SDK 35 runtime lacks, so WallpaperManager can't load without it. The app never uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
