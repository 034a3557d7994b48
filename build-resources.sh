#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) from the project's root: build-resources.sh TARGET GENERATED.
# Unpacks each support library AAR that maven-dependency-plugin copied into TARGET/aar, puts its
# classes into TARGET/classes, then makes R with Debian's aapt from the app's resources and the
# AARs' ones, and the resource package that Robolectric loads (test_config.properties).
set -euo pipefail
target=$1 generated=$2
resources=(-S src/main/res) packages=()
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
    if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p "$generated"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$generated" -F "$target/productivityassistant.ap_"
