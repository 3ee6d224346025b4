#!/bin/bash
# generate-sources: unpacks the AARs that Maven copied to target/aars (classes onto the class path, res to aapt),
# patches the two AAR files that Debian's aapt v1 cannot read, and makes R and the resource package target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
T=target; X=$T/aar-x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" $T/classes $T/test-classes $T/native
RES=()
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  d=$X/$(basename "$aar" .aar); dest=$T/classes
  case "$aar" in $T/test-aars/*) dest=$T/test-classes;; esac
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  if [ $dest = $T/classes ] && [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ]; then RES+=(-S "$d/res"); fi
done
# lifecycle-runtime: <id name=X/> -> <item type="id" name=X/>
sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' $X/lifecycle-runtime-*/res/values/values.xml
# core 1.9.0: the API-31 attribute android:lStar is unknown to framework-res 29; R gets an alias below
sed -i '/<attr name="android:lStar"\/>/d' $X/core-1.9.0/res/values/values.xml
PKGS=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.coordinatorlayout:androidx.core:androidx.drawerlayout:androidx.fragment:androidx.lifecycle.runtime:androidx.recyclerview:androidx.transition:androidx.viewpager2:com.bumptech.glide:com.google.android.material:com.gyf.immersionbar:android.king.signature
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN -F $T/app.ap_ --extra-packages $PKGS
R=$GEN/androidx/core/R.java
v=$(grep -oE 'int ColorStateListItem_lStar *= *[0-9]+' $R | grep -oE '[0-9]+$')
sed -i -E "0,/int ColorStateListItem_lStar *= *[0-9]+;/s//&\n        public static final int ColorStateListItem_android_lStar = $v;/" $R
# the map engine's stand-in (stubs/navicore), found through java.library.path=target/native
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -Wall -I"$JDK/include" -I"$JDK/include/linux" stubs/navicore/*.c -lm -o $T/native/libmapbar_navicore.so
