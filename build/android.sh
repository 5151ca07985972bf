#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin.
#   android.sh <basedir> <target>       classes.jar of each AAR into target/classes; aapt links
#                                        src/main/res with the AARs' res/, writes R.java for the app
#                                        and each library package, and the .ap_ Robolectric reads.
#   android.sh <basedir> <target> test  classes of the test AARs into target/test-classes.
set -euo pipefail
base=$1
target=$2
mode=${3:-main}

unpack_classes() { # <aar file> <classes dir>; leaves the AAR unzipped beside it
  local dir=${1%.aar}
  rm -rf "$dir" && mkdir -p "$dir" "$2"
  (cd "$dir" && jar xf "$1")
  case "$(basename "$1")" in
    refresh-*) # built against the old support library: rewrite to androidx, as jetifier does
      java -cp "$(ls "$target"/tools/*.jar | tr '\n' :)" org.pantsbuild.jarjar.Main process \
        "$base/build/jetify-rules.txt" "$dir/classes.jar" "$dir/classes-androidx.jar"
      mv "$dir/classes-androidx.jar" "$dir/classes.jar" ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
  done
  # Keep META-INF/*.kotlin_module: Kotlin finds top-level functions (viewModelScope, ...) through them.
  find "$2/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
}

if [ "$mode" = test ]; then
  for aar in "$target"/test-aars/*.aar; do unpack_classes "$aar" "$target/test-classes"; done
  exit 0
fi

framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

res_args=(-S "$base/src/main/res")
packages=(app app.weather.mobile.client)
# Unpack again only when the set of AARs changed (the stamp lists them).
aars=$(cd "$target/aars" && ls -l *.aar | awk '{print $5, $9}')
[ "$(cat "$target/classes/.aars" 2>/dev/null)" = "$aars" ] && fresh=1 || fresh=0
for aar in "$target"/aars/*.aar; do
  [ "$fresh" = 1 ] || unpack_classes "$aar" "$target/classes"
  aar=${aar%.aar}
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt 1 knows <item type="id">, not the newer <id> tag.
    grep -rl '<id ' "$aar/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done

echo "$aars" > "$target/classes/.aars"

gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

# Robolectric finds the linked resources through this file on the test class path.
props="$target/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$props"
{
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=com.ralveria.server.ctslink"
} > "$props/test_config.properties"
