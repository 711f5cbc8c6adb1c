#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that the dependency plugin copied into $1/main
# and $1/test, puts their classes in $1/classes/{main,test}, and has Debian's aapt make R (for the
# app and the AARs that read their own R) and the resource apk that Robolectric loads.
set -euo pipefail
aar=$1
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res
fi

res=() packages=()
for kind in main test; do
    rm -rf "$aar/classes/$kind"
    mkdir -p "$aar/classes/$kind"
    for file in "$aar/$kind"/*.aar; do
        dir=$aar/unpacked/$(basename "$file" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q "$file" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$aar/classes/$kind"; fi
        done
        if [ "$kind" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            # aapt v1 does not know the <id name="x"/> shorthand.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$dir/res")
            packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" \
    -J target/generated-sources/r -F target/app.ap_
