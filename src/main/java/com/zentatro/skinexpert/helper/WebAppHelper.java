/*
 * Builds a list of the supported languages, with each entry's button and permission texts read
 * from Android string resources, and uses that list to classify and rewrite web app URLs. Every
 * path predicate goes through matchRegexStartsWith, which accepts a path with or without a
 * language prefix. English is the one language that has no prefix. The URL methods split a full
 * URL on the app URL and then strip, add or test a leading language segment. The constructor must
 * fill SUPPORTED_LANGUAGES before any other method runs, since every method reads it.
 */
package com.zentatro.skinexpert.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.config.AppConfig;
import com.zentatro.skinexpert.model.LanguageModel;
import com.zentatro.skinexpert.model.PhotoInstruction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WebAppHelper {

	/**
	 * Order matters here: index 1 is English, which findLanguageModel returns as its fallback. The
	 * list order also decides which language prefix is tried first.
	 */
	public final List<LanguageModel> SUPPORTED_LANGUAGES;
	
	public WebAppHelper(Context context) {

		// The same instruction object is passed to every language entry, so all languages share
		// these English camera prompts, and a change to it shows up in every entry.
		JSONObject instruction = PhotoInstruction.createObject(
				"Take Photo",
				"Move Left",
				"Move Right",
				"Move Up",
				"Move Down",
				"Move away",
				"Move near"
		);

		// Each size() call runs on the anonymous list while it is being filled, so it returns the
		// number of entries already added. Hindi gets 0, English 1, and so on up to Marathi with
		// 6.
		SUPPORTED_LANGUAGES = new ArrayList<LanguageModel>() {{
			add(new LanguageModel("Hindi", "हिंदी", "hi", context.getString(R.string.continue_hi), context.getString(R.string.camera_related_permission_text_hi), context.getString(R.string.allow_hi), context.getString(R.string.turn_your_phone_photo_is_taken_from_back_camera_hi), instruction, size()));
			add(new LanguageModel("English", "English", "en", context.getString(R.string.continue_en), context.getString(R.string.camera_related_permission_text_en), context.getString(R.string.allow_en), context.getString(R.string.turn_your_phone_photo_is_taken_from_back_camera_en), instruction, size()));
			add(new LanguageModel("Kannada", "ಕನ್ನಡ", "kn", context.getString(R.string.continue_kn), context.getString(R.string.camera_related_permission_text_kn), context.getString(R.string.allow_kn), context.getString(R.string.turn_your_phone_photo_is_taken_from_back_camera_kn), instruction, size()));
			add(new LanguageModel("Telugu", "తెలుగు", "te", context.getString(R.string.continue_te), context.getString(R.string.camera_related_permission_text_te), context.getString(R.string.allow_te), context.getString(R.string.turn_your_phone_photo_is_taken_from_back_camera_te), instruction, size()));
			add(new LanguageModel("Tamil", "தமிழ்", "ta", context.getString(R.string.continue_ta), context.getString(R.string.camera_related_permission_text_ta), context.getString(R.string.allow_ta), context.getString(R.string.turn_your_phone_photo_is_taken_from_back_camera_ta), instruction, size()));
			add(new LanguageModel("Malayalam", "മലയാളം", "ma", context.getString(R.string.continue_ma), context.getString(R.string.camera_related_permission_text_ma), context.getString(R.string.allow_ma), context.getString(R.string.turn_your_phone_photo_is_taken_from_back_camera_ma), instruction, size()));
			add(new LanguageModel("Marathi", "मराठी", "mr", context.getString(R.string.continue_mr), context.getString(R.string.camera_related_permission_text_mr), context.getString(R.string.allow_mr), context.getString(R.string.turn_your_phone_photo_is_taken_from_back_camera_mr), instruction, size()));
		}};
	}

	/**
	 * For each bundle name, the method first tries an exact unprefixed match such as "/main.js".
	 * It then tries a hashed form such as "/main.abc123.js" or "/hi/vendor-x.js". Finally it tries
	 * styles files such as "/styles.abc.css".
	 */
	private boolean isAngularBundleURL(@NonNull String path) {
		String[] staticFiles = {"common", "runtime", "polyfills", "polyfills-es5", "vendor", "main", "chunk"};
		String staticFilesRegex = "";

		for (int index = 0; index < staticFiles.length; index++) {
			if(String.format("/%s.js", staticFiles[index]).equalsIgnoreCase(path)) return true;
			staticFilesRegex = "/" + staticFiles[index] + "[.-].*[.]js$";
			if(matchRegexStartsWith(staticFilesRegex, path)) return true;
		}

		staticFilesRegex = "/styles[.-].*[.]css$";
		return matchRegexStartsWith(staticFilesRegex, path);
	}
	/**
	 * Matches numbered chunk files, where one to three digits come before a dot, for example
	 * "/12.abc.js" or "/te/5.x.js".
	 */
	private boolean isAngularChunkURL(@NonNull String path) {
		String staticFilesRegex = "/[0-9]{1,3}[.].*js$";
		return matchRegexStartsWith(staticFilesRegex, path);
	}
	/**
	 * Matches anything under /assets/, such as "/kn/assets/logo.png".
	 */
	private boolean isAssetsURL(@NonNull String path) {
		String staticFilesRegex = "/assets/.*";
		return matchRegexStartsWith(staticFilesRegex, path);
	}
	private boolean isFaviconURL(@NonNull String path) {
		String staticFilesRegex = "/favicon.ico$";
		return matchRegexStartsWith(staticFilesRegex, path);
	}
	/**
	 * Matches font files whose name starts with "cureskin." and ends in .woff or .ttf, under any
	 * language prefix.
	 */
	private boolean isFontURL(@NonNull String path) {
		String[] formats = { "woff", "ttf" };
		String staticFilesRegex = "";

		for (int index = 0; index < formats.length; index++) {
			staticFilesRegex = "/cureskin[.].*[.]" + formats[index] + "$";
			if (matchRegexStartsWith(staticFilesRegex, path)) return true;
		}

		return false;
	}
	/**
	 * For each language, builds "^" + prefix + regex, where English adds no prefix. String.matches
	 * must then match the whole path, so each regex has to cover everything after the prefix. For
	 * example, regex "/assets/.*" with path "/kn/assets/a.png" matches on the Kannada entry.
	 */
	private boolean matchRegexStartsWith(@NonNull String regex, @NonNull String path) {

		for (int index = 0; index < SUPPORTED_LANGUAGES.size(); index++) {
			LanguageModel model = SUPPORTED_LANGUAGES.get(index);
			if(path.matches("^" + (model.value.equals("en") ? "" : "/" + model.value) + regex)) return true;
		}

		return false;
	}

	/**
	 * A null language is treated as "en", and the comparison ignores case, so "TE" finds Telugu.
	 * An unknown code falls back to English at index 1.
	 */
	public LanguageModel findLanguageModel(String language) {
		if (language == null) language = "en";

		for (int index = 0; index < SUPPORTED_LANGUAGES.size(); index++) {
			if (language.equalsIgnoreCase(SUPPORTED_LANGUAGES.get(index).value)) return SUPPORTED_LANGUAGES.get(index);
		}

		return SUPPORTED_LANGUAGES.get(1);
	}
	/**
	 * Removes a leading language segment from asset paths only. "/ta/assets/img.png" drops 3
	 * characters and becomes "/assets/img.png". English asset paths and all non-asset paths come
	 * back unchanged.
	 */
	public String getAssetPath(@NonNull String path) {

		if (isAssetsURL(path)) {
			for(LanguageModel model: SUPPORTED_LANGUAGES) {
				if (path.matches("^" + (model.value.equals("en") ? "" : "/" + model.value) + "/assets/.*")) {
					if (model.value.equals("en")) break;
					path = path.substring(model.value.length() + 1);
					break;
				}
			}
		}

		return path;
	}
	
	/**
	 * The context parameter is not read. The result is always the configured app URL followed by
	 * "/language".
	 */
	public String getBaseURLBasedOnSelectedLanguage(Context context) {
		String suffix = "/language";

		return AppConfig.getAppUrl() + suffix;
	}
	
	/**
	 * url.split treats appUrl as a regex, and url must contain it or parts[1] throws. A path of
	 * "/te/x" gives appUrl + "/te/index.html", and any other path, or appUrl itself, gives
	 * appUrl + "/index.html".
	 */
	public String getIndexFileUrl(@NonNull String appUrl, @NonNull String url) {
		String[] parts = url.split(appUrl);
		// When url equals appUrl, split drops the trailing empty strings and returns an empty
		// array, so the path becomes "/".
		String path = parts.length == 0 ? "/" : parts[1];

		for(LanguageModel model: SUPPORTED_LANGUAGES) {
			if(path.startsWith("/" + model.value + "/")) {
				appUrl = appUrl + "/" + model.value + "/index.html";
				return appUrl;
			}
		}

			return appUrl + "/index.html";
	}

	/**
	 * URLs outside the app URL are returned unchanged. Inside it, the method removes any language
	 * segment and then adds the selected one. For example, appUrl + "/hi/profile" with "te" gives
	 * a path of "/hi/profile", which is stripped to "/profile" and returned as appUrl +
	 * "/te/profile". With "en", the result is appUrl + "/profile".
	 */
	public String getURLBasedOnLanguage(String url, String selectedLang) {

		String appUrl = AppConfig.getAppUrl();

		if (url.startsWith(appUrl)) {
			String[] urlSplit = url.split(appUrl);
			String path = urlSplit.length == 0 ? "/" : urlSplit[1];
			StringBuilder sb = new StringBuilder(path);

			// If the URL is already under the selected language, it is returned unchanged.
			if (sb.toString().startsWith("/" + selectedLang + "/")) return url;

			// Deletes the first path segment once it is a language code.
			for (LanguageModel model : SUPPORTED_LANGUAGES) {
				// The equals check handles a bare language path. "/hi" splits to ["", "hi"], which
				// leaves an empty path, so "te" then yields appUrl + "/te".
				if (sb.toString().startsWith("/" + model.value + "/") || sb.toString().equals("/" + model.value)) {
					String[] split = sb.toString().split("/");
					sb = new StringBuilder();
					for (int index = 0; index < split.length; index++) {
						// Index 0 is the empty string before the leading slash, so index 1 is
						// always the language segment being dropped.
						if (index == 1) continue;
						if (index != 0) {
							sb.append("/");
						}
						sb.append(split[index]);
					}
				}
			}
			for (LanguageModel model : SUPPORTED_LANGUAGES) {
				if (model.value.equalsIgnoreCase(selectedLang)) {
					if (selectedLang.equalsIgnoreCase("en")) return appUrl + sb;
					return appUrl + "/" + model.value + sb;
				}
			}

			// An unrecognised selected language falls through to here and gets the stripped URL
			// with no language prefix.
			return appUrl + sb;
		}

		return url;
	}

	/**
	 * URLs outside the app URL count as index routes. Inside it, the method returns false for
	 * assets, the favicon, fonts, bundles and chunks, and true for everything else. For example,
	 * "/hi/profile" is true and "/main.abc.js" is false.
	 */
	public boolean isIndexFileUrl(@NonNull String appUrl, @NonNull String url) {
		if(!url.startsWith(appUrl)) return true;
		String[] urlSplit = url.split(appUrl);
		String path = urlSplit.length == 0 ? "/" : urlSplit[1];

		if(isAssetsURL(path)) return false;
		if(isFaviconURL(path)) return false;
		if(isFontURL(path)) return false;
		if(isAngularBundleURL(path)) return false;
		return !isAngularChunkURL(path);
	}

}
