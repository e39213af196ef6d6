#!/bin/bash
# Build step: unpacks each AAR's classes onto the class path (test-scoped ones onto the test class
# path) and has aapt make R for the app and the AARs, and the resource apk that Robolectric reads.
# Arguments: the local Maven repository, then the resolved artifacts as Maven prints them.
set -e
repo=$1
res=() pkgs=()
mkdir -p target/generated-sources/r target/classes target/test-classes
for a in $(echo "$2" | tr -d '[],'); do
    IFS=: read group id type version scope <<< "$a"
    [ "$type" = aar ] || continue
    dir=target/aar/$id
    mkdir -p $dir/res
    unzip -qo "$repo/${group//.//}/$id/$version/$id-$version.aar" -d $dir
    dest=target/classes
    [ "$scope" = test ] && dest=target/test-classes
    unzip -qo $dir/classes.jar -d $dest
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
    res+=(-S $dir/res)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.apk
