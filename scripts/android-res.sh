#!/usr/bin/env bash
# Makes R and the resource package of one app with Debian's aapt, the AARs' classes and res included.
# Usage: android-res.sh <build dir> <manifest> <res dir> [assets dir]
# Reads the AARs that maven-dependency-plugin copied into <build dir>/aars.
set -euo pipefail
build=$1 manifest=$2 res=$3 assets=${4:-}
unpacked=$build/aars-unpacked
rm -rf "$unpacked" && mkdir -p "$unpacked" "$build/classes" "$build/generated-sources/r" "$build/test-classes/com/android/tools"
resdirs=(-S "$res") packages=()
for aar in "$build"/aars/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$build/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # Debian's aapt is version 1: it does not know aapt2's short <id name="x"/> form.
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
        resdirs+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
assetargs=()
if [ -n "$assets" ] && [ -d "$assets" ]; then assetargs=(-A "$assets"); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" "${resdirs[@]}" "${assetargs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$build/generated-sources/r" \
    -F "$build/resources.ap_" --extra-packages "$extra"
{
    echo "android_resource_apk=$(realpath "$build/resources.ap_")"
    echo "android_merged_manifest=$(realpath "$manifest")"
    if [ ${#assetargs[@]} -gt 0 ]; then echo "android_merged_assets=$(realpath "$assets")"; fi
} > "$build/test-classes/com/android/tools/test_config.properties"
