#!/usr/bin/env bash
# Prepares what Maven cannot do itself: the AAR jars (build/aars.py), the compiled resources and R
# classes (Debian's aapt), and the sources minus the out-of-build list (build/out-of-build.txt).
# Output goes under ${OUT:-target}; the AAR file repository stays in target/ and is made once.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${OUT:-target}
# Debian's framework-res.apk (API 29) lacks android:lStar, which androidx.core 1.7+ uses; the
# android-all 14 jar carries resources.arsc at its root and serves aapt as the framework instead.
FRAMEWORK=~/.m2/repository/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar

if ! command -v aapt >/dev/null; then
  apt-get install -y aapt >/dev/null || sudo apt-get install -y aapt >/dev/null
fi
[ -f "$FRAMEWORK" ] || mvn -q dependency:get -Dartifact=org.robolectric:android-all:14-robolectric-10818077
[ -f target/aar-repo/local/aar/deps/1/deps-1.pom ] || python3 build/aars.py

# Resources: the app's own first, then each AAR's (as build/aars.py rewrote them for aapt 1).
rm -rf "$OUT/res" "$OUT/generated-sources/r" && mkdir -p "$OUT/res" "$OUT/generated-sources/r" "$OUT/test-config/com/android/tools"
args=() packages=(com.generic.sa com.sy277.app.core lib.core lib.mvvm)
for d in target/aar/*/; do
  [ -d "$d/res" ] || continue
  name=$(basename "$d")
  cp -r "$d/res" "$OUT/res/$name"
  args+=(-S "$OUT/res/$name")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -F "$OUT/resources.apk" -J "$OUT/generated-sources/r" -S src/main/res "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$OUT/resources.apk
android_custom_package=com.sy277.app
PROPS

# Sources: everything under src/main/java except the files build/out-of-build.txt lists.
rm -rf "$OUT/src" && mkdir -p "$OUT/src"
{ grep -v '^\s*#' "${LIST:-build/out-of-build.txt}" || true; } | awk 'NF {print $1}' | sed 's#^src/main/java/##' > "$OUT/out-of-build.list"
cp -r src/main/java/. "$OUT/src/"
(cd "$OUT/src" && xargs -r rm -f < ../out-of-build.list)
