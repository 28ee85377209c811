package thu.vien.truyen.tieu.thuyet.tinh.yeu;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
