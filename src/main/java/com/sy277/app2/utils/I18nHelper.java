/*
 * Keeps the app's chosen UI language in a small text file and restores it at startup. It builds a
 * Context in that language from the Application, and getStr and getStr1 read strings through it.
 * saveSystemCurrentLanguage must run before init, because init falls back to SYSTEM_LANG when the
 * file is empty and saves that value. changeLocale updates the HTTP client's language, the
 * localized context and the genre array together. chooseLocaleDialog saves a new choice and
 * restarts the process when it differs, and onAttach wraps a context so its resources follow the
 * same language.
 */
package com.sy277.app2.utils;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.lorvinix.http.HttpHelper;
import com.sy277.app.R;
import com.sy277.app1.AppModel;

import java.util.Arrays;
import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.UnknownFormatConversionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class I18nHelper {
    public final static String LANG_ZH = "zh_CN";
    public final static String LANG_EN = "en";
    public final static String LANG_MS = "ms";
    public final static String LANG_VI = "vi";
    public final static String LANG_ID = "id";
    public final static String LANG_TW = "zh_TW";
    /**
     * Empty until saveSystemCurrentLanguage fills it from the device locale.
     */
    public static String SYSTEM_LANG = "";

    public static boolean isZh() {
        return mCurrentLang.contains("zh");
    }

    private static Application mApplication;
    private static Context mContext;
    private static String mCurrentLang;
    /**
     * True only when the file already held a code at the last restore; changeLocale uses it to
     * decide whether the HTTP client gets the stored code or the system one.
     */
    private static boolean isChangedLang;

    public static void init(Application application) {
        if (application != null) {
            mApplication = application;
            resumeLocale(application);
            // On a first launch the file is empty, so the system language is adopted and written
            // back. isChangedLang stays false for this run, but the next launch reads the saved
            // value and sets it.
            if (TextUtils.isEmpty(mCurrentLang)) {
                mCurrentLang = SYSTEM_LANG;
                saveLocale();
            }
            changeLocale(mCurrentLang);
        } else {
            Log.e("I18nHelper", "init: application is null");
        }
    }

    /**
     * Reads the whole file as the code, first creating the folder and an empty file if they are
     * absent. A first run therefore yields an empty code, and an IOException leaves the fields
     * unchanged.
     */
    private static void resumeLocale(Context context) {
        if (context == null) return;
        try {
            File cacheDir = context.getCacheDir();
            // The folder is a sibling of the cache directory, so clearing the cache does not
            // remove the saved choice.
            File file = new File(cacheDir.getParent(), "i18n");
            if (!file.exists()) {
                file.mkdirs();
            }
            File kv = new File(file, "i18n.kv");
            if (!kv.exists()) {
                kv.createNewFile();
            }
            Source source = Okio.source(kv);
            BufferedSource buffer = Okio.buffer(source);
            mCurrentLang = buffer.readUtf8();
            isChangedLang = !TextUtils.isEmpty(mCurrentLang);
            buffer.close();
            source.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the same file with mCurrentLang and needs mApplication from init.
     */
    private static void saveLocale() {
        try {
            File cacheDir = mApplication.getCacheDir();
            File file = new File(cacheDir.getParent(), "i18n");
            if (!file.exists()) {
                file.mkdirs();
            }
            File kv = new File(file, "i18n.kv");
            if (!kv.exists()) {
                kv.createNewFile();
            }
            Sink source = Okio.sink(kv);
            BufferedSink buffer = Okio.buffer(source);
            buffer.writeUtf8(mCurrentLang);
            buffer.close();
            source.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown codes fall back to English.
     */
    private static Locale getLocale(String locale) {
        switch (locale) {
            case LANG_ZH:
                return Locale.SIMPLIFIED_CHINESE;
            case LANG_TW:
                return Locale.TAIWAN;
            case LANG_EN:
                return Locale.ENGLISH;
            case LANG_MS:
                return Locale.forLanguageTag("ms");
            case LANG_VI:
                return Locale.forLanguageTag("vi");
            case LANG_ID:
                return Locale.forLanguageTag("ms");
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * Restores from the file only when no language is loaded, so the result does not depend on
     * init having run.
     */
    public static Context onAttach(Context context) {
        if (TextUtils.isEmpty(mCurrentLang)) {
            resumeLocale(context);
        }
        return updateLocale(context);
    }


    /**
     * Items follow the order the switch maps below. The -1 preselects nothing, and with cancel
     * disabled the dialog closes only through a choice.
     */
    public static void chooseLocaleDialog(Context context) {
        CharSequence[] llCharSequence = new CharSequence[]{"简体中文(zh_CN)", "繁體中文(zh_TW)", "English(en)", "Bahasa Melayu(ms)", "Tiếng Việt(vi)"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(I18nHelper.getStr(R.string.choose_language))
                .setSingleChoiceItems(llCharSequence, -1, (dialog, which) -> {
                    String lastCurrentLang = mCurrentLang;
                    switch (which) {
                        case 0:
                            mCurrentLang = LANG_ZH;
                            break;
                        case 1:
                            mCurrentLang = LANG_TW;
                            break;
                        case 2:
                            mCurrentLang = LANG_EN;
                            break;
                        case 3:
                            mCurrentLang = LANG_MS;
                            break;
                        case 4:
                            mCurrentLang = LANG_VI;
                            break;
                        default:
                            mCurrentLang = LANG_ZH;
                            break;
                    }
                    // Saving before the restart lets the relaunched process read the new code in
                    // resumeLocale.
                    saveLocale();
                    dialog.dismiss();
                    changeLocale(mCurrentLang);

                    // Choosing the same language only re-applies it. A different one relaunches
                    // the launcher activity in a cleared task and exits, so every screen and
                    // static field is rebuilt from the saved code.
                    if (!lastCurrentLang.equalsIgnoreCase(mCurrentLang)) {
                        // 如果上一次保存语言存在且与当前语言不一致
                        Intent intent = mApplication.getPackageManager().getLaunchIntentForPackage(mApplication.getPackageName());
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mApplication.startActivity(intent);
                            System.exit(0);
                        }
                    }
                }).setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * From Android N a new configuration context is returned. Older versions change the given
     * context's resources in place and return that same context.
     */
    public static Context updateLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//nougat
            return updateResources(context);
        } else {
            return updateResourcesLegacy(context);
        }
    }

    public static void changeLocale(String lang) {
        if (mApplication != null) {
            if (!TextUtils.isEmpty(lang)) {
                // Until a language has been saved, the HTTP client gets the system language; any
                // value other than zh_TW, en, ms or vi, including empty, is sent as zh_CN.
                if (!isChangedLang) {//未主动切换
                    switch (SYSTEM_LANG) {
                        case LANG_TW:
                            HttpHelper.getInstance().setI18n(LANG_TW, AppModel.INSTANCE.isCN());
                            break;
                        case LANG_EN:
                            HttpHelper.getInstance().setI18n(LANG_EN, AppModel.INSTANCE.isCN());
                            break;
                        case LANG_MS:
                            HttpHelper.getInstance().setI18n(LANG_MS, AppModel.INSTANCE.isCN());
                            break;
                        case LANG_VI:
                            HttpHelper.getInstance().setI18n(LANG_VI, AppModel.INSTANCE.isCN());
                            break;
                        default:
                            HttpHelper.getInstance().setI18n(LANG_ZH, AppModel.INSTANCE.isCN());
                            break;
                    }
                } else {//主动切换
                    HttpHelper.getInstance().setI18n(lang, AppModel.INSTANCE.isCN());
                }
                Locale locale = getLocale(lang);
                if (locale != null) {
                    // Copying leaves the application's own configuration untouched; the result
                    // becomes mContext, which the string getters use.
                    Configuration configuration = new Configuration(mApplication.getResources().getConfiguration());
                    configuration.setLocale(locale);
                    mContext = mApplication.createConfigurationContext(configuration);
                    //tw\ms\en 存在差异翻译,重新获取配置文件
                    freshGameType();
                } else {
                    Log.e("I18nHelper", "changeLocale: locale is null");
                }
            } else {
                Log.e("I18nHelper", "changeLocale: lang is null");
            }
        } else {
            Log.e("I18nHelper", "changeLocale: application is null");
        }
    }

    /**
     * Returns an empty string when changeLocale has not yet built mContext.
     */
    public static String getStr(int resId) {
        if (mContext != null) {
            return Objects.requireNonNullElse(mContext.getString(resId), "");
        } else {
            Log.e("I18nHelper", "getStr: context is null");
            return "";
        }
    }

    /**
     * A malformed translation that throws UnknownFormatConversionException is retried through
     * getErrorStr. Any other failure, or a missing context, yields an empty string.
     */
    public static String getStr1(int resId, Object... args) {
        try {
            if (mContext != null) {
                String value = mContext.getString(resId, args);
                return Objects.requireNonNullElse(value, "");
            } else {
                Log.e("I18nHelper", "getStr1: context is null");
            }
        } catch (UnknownFormatConversionException ufce) {
            //va_format语法不准确
            return getErrorStr(resId, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Repairs positional specifiers that a translation splits with whitespace, then formats again.
     * For example "Got % 1 $ d" matches, is rewritten as "Got %1$d", and with args {5} gives "Got
     * 5". With no args the raw text is returned, and if formatting still fails the repaired
     * template comes back unformatted.
     */
    private static String getErrorStr(int resId, Object... args) {
        String orgStr = mContext.getString(resId);
        if (TextUtils.isEmpty(orgStr)) {
            return "";
        } else {
            if (args.length == 0) {
                return orgStr;
            } else {
                // Matches only d, s and f conversions, optionally with one precision digit such as
                // .2f; other broken specifiers stay as they are.
                Pattern pattern = Pattern.compile("%\\s*(\\d+)\\s*\\$\\s*((\\.\\d)?[dsf])");
                Matcher matcher = pattern.matcher(orgStr);
                while (matcher.find()) {
                    String group = matcher.group(0);
                    if (group != null && !group.isEmpty()) {
                        String replacement = group.replaceAll("\\s", "");
                        orgStr = orgStr.replace(group, replacement);
                    }
                }
                try {
                    String format = String.format(orgStr, args);
                    return format;
                } catch (IllegalFormatException ife) {
                    return orgStr;
                }
            }
        }
    }

    /**
     * Setting the default locale makes default-locale formatting follow the app language.
     * fontScale is pinned at 1.0 so the system font-size setting does not scale text.
     */
    public static Context updateResources(Context context) {
        Locale locale = getLocale(mCurrentLang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                configuration.setLocales(new LocaleList(locale));
                configuration.fontScale = 1.0f;
                context = context.createConfigurationContext(configuration);
            }
        }
        return context;
    }

    public static Context updateResourcesLegacy(Context context) {
        Locale locale = getLocale(mCurrentLang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                configuration.setLocale(locale);
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return context;
    }

    /**
     * Uses the first preferred device locale on N and later. Chinese with country CHN becomes
     * zh_CN, and any other Chinese, even with no country, becomes zh_TW. Indonesian and Malay both
     * become ms, Vietnamese vi, and everything else en.
     */
    public static void saveSystemCurrentLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//>= Android7.0
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        switch (language) {
            case "zh":
                String country = locale.getISO3Country();
                if (country.equalsIgnoreCase("CHN")) {//cn
                    SYSTEM_LANG = LANG_ZH;
                } else {//tw或其他
                    SYSTEM_LANG = LANG_TW;
                }
                break;
            case "vi":
                SYSTEM_LANG = LANG_VI;
                break;
            case "id":
            case "ms":
                SYSTEM_LANG = LANG_MS;
                break;
            default:
                SYSTEM_LANG = LANG_EN;
                break;
        }
    }


    /**
     * Index i here must name the same genre as item i of R.array.genres, since getGameType
     * translates by position.
     */
    private final static String[] GAME_TYPE = new String[]{//必需与genres一致
            "玄幻", "放置", "角色扮演", "仙侠", "冒险", "传奇",
            "卡牌", "魔幻", "动漫", "军事", "策略", "三国", "回合",
            "角色", "武侠", "神话", "Q版", "挂机", "即时", "动作",
            "养成", "格斗", "国战", "西游", "二次元", "经营", "休闲",
            "闯关", "体育", "射击", "海战", "科幻", "高倍加速", "割草",
    };

    //游戏类型的本地化
    public static TypedArray types;

    /**
     * Reloaded after each language change because genre translations differ by language. It needs
     * mContext, so it can run only after changeLocale builds it.
     */
    public static void freshGameType() {
        types = mContext.getResources().obtainTypedArray(R.array.genres);
    }

    /**
     * Finds the type's index in GAME_TYPE and returns the genres item at that index; for example,
     * the type at index 3 gives the fourth genres item in the current language. Unknown types and
     * empty translations return the input unchanged.
     */
    public static String getGameType(String type) {
        if (TextUtils.isEmpty(type)) return "";
        List<String> data = Arrays.stream(GAME_TYPE).toList();
        int i = data.indexOf(type);
        if (i >= 0) {
            // Loaded lazily when no language change has filled it yet; this also requires
            // mContext.
            if (types == null) {
                types = mContext.getResources().obtainTypedArray(R.array.genres);
            }
            String localizedType = types.getString(i);
            if (!TextUtils.isEmpty(localizedType)) {
                return localizedType;
            }
        }
        return type;
    }
}
