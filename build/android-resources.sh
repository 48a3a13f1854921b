#!/usr/bin/env bash
# The Android build step that plain Maven lacks: unpacks the aar libraries that
# maven-dependency-plugin copied to target/aars (their classes.jar into target/classes, so javac
# and surefire see them) and compiles the app's and the libraries' resources with Debian's aapt
# into R classes (target/generated-sources/r) and a resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
U=$T/aar
GEN=$T/generated-sources/r
rm -rf "$U" "$GEN"
mkdir -p "$U" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
res=()
pkgs=(com.brarefen.board)
for aar in "$T"/aars/*.aar; do
    d=$U/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -q -o "$d/classes.jar" -d "$T/classes"
    fi
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    # What aapt v1 rejects in these aars: <id name=..> in values, a format on a redeclared
    # android: attr, and @id/x naming an id that a layout defines further down.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # These two R classes are among the app's own sources.
    case "$p" in androidx.cardview|androidx.lifecycle.viewmodel.ktx) ;; *) pkgs+=("$p") ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$GEN" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_assets=src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.brarefen.basics
PROPS
