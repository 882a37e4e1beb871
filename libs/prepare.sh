#!/usr/bin/env bash
# Puts the classes of each AAR (target/aar/<name>.aar) into this module's output, then makes R and BuildConfig for
# the app, R for each library package, and the resource table that Robolectric reads, with Debian's aapt from the app's res/
# and the AARs' res/. aapt links against the framework of API 29: a library resource that needs a newer framework
# attribute is dropped, not the library.
set -euo pipefail
cd "$(dirname "$0")"
app=$(cd ../src/main && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
out=target/classes gen=target/generated-sources/r res=target/res
rm -rf "$gen" "$res"
mkdir -p "$out/META-INF" "$gen" "$res" "$app/assets"

packages=() resdirs=()
for file in target/aar/*.aar; do
  name=$(basename "$file" .aar) dir=target/aar/$name/
  rm -rf "$dir" && unzip -qo "$file" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$out" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    # Kotlin reads every META-INF/*.kotlin_module: keep each library's under its own name.
    i=0
    for module in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
      unzip -p "$jar" "$module" > "$out/META-INF/$name-$((i++)).kotlin_module"
    done
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$res/$name"
    # aapt2's <id name="x"/> is aapt's <item type="id" name="x"/>
    find "$res/$name" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    resdirs+=(-S "$res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# Link; where aapt names a library resource it can't take, drop that file and link again.
for attempt in $(seq 1 50); do
  if log=$(aapt package -f -m --auto-add-overlay --non-constant-id -M "$app/AndroidManifest.xml" -S "$app/res" \
      "${resdirs[@]}" -A "$app/assets" -I "$framework" -J "$gen" -F target/resources.ap_ \
      --extra-packages "$extra" 2>&1); then
    break
  fi
  bad=$(grep -o "$res/[^: ]*" <<<"$log" | sort -u || true)
  # a styleable that names a newer framework attribute loses that attribute
  for attr in $(grep -o 'unable to find attribute android:[A-Za-z]*' <<<"$log" | sed 's/.*android://' | sort -u); do
    grep -rl "name=\"android:$attr\"" "$res" | xargs -r sed -i "/<attr name=\"android:$attr\"/d"
    bad=${bad:-none}
  done
  if [ -z "$bad" ]; then echo "$log" >&2; exit 1; fi
  [ "$bad" = none ] || { echo "aapt: left out" $bad >&2; rm -f $bad; }
done

# BuildConfig, as an Android build makes it, from the manifest's version
version_name=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$app/AndroidManifest.xml")
version_code=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' "$app/AndroidManifest.xml")
cat > "$gen/com/gartevio/guoxue/BuildConfig.java" <<EOF
package com.gartevio.guoxue;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gartevio.guoxue";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = $version_code;
    public static final String VERSION_NAME = "$version_name";
}
EOF

mkdir -p "$out/com/android/tools"
cat > "$out/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$app/AndroidManifest.xml
android_resource_apk=$(pwd)/target/resources.ap_
android_merged_assets=$app/assets
android_custom_package=com.gartevio.guoxue
EOF
