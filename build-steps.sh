#!/usr/bin/env bash
# The build steps Maven has no plugin for in this Android app, run by exec-maven-plugin from pom.xml
# (why each is needed: shared/BUILD.md).
#   init: unpack the aars' classes into target/classes (test-only aars into target/test-classes),
#         copy the .kt sources for kapt, and make R and target/aapt/resources.apk with aapt.
#   after-kapt: drop the .kt copy and kapt's copies of the classes checked in under src/main/java.
#   copy FROM TO: copy Kotlin's output (target/FROM) into target/TO.
set -euo pipefail
cd "$(dirname "$0")/target"
case "$1" in
init)
  rm -rf classes test-classes kt-src aapt generated-sources/aapt aar-res
  mkdir -p classes test-classes kt-src aapt generated-sources/aapt aar-res
  (cd ../src/main/java && find . -name '*.kt' -exec install -D {} ../../../target/kt-src/{} \;)
  res=() packages=()
  for aar in aars/main/*.aar aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=classes
    if [[ $aar == aars/test/* ]]; then
      [ -e "aars/main/$name.aar" ] && continue
      out=test-classes
    fi
    unpacked=$(mktemp -d)
    unzip -qo "$aar" -d "$unpacked"
    for jar in "$unpacked"/classes.jar "$unpacked"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x META-INF/MANIFEST.MF
    done
    if [ $out = classes ] && [ -d "$unpacked/res" ]; then
      mv "$unpacked/res" "aar-res/$name"
      res+=(-S "aar-res/$name")
    fi
    if [ $out = classes ] && [ -s "$unpacked/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked/AndroidManifest.xml")")
    fi
    rm -rf "$unpacked"
  done
  # aapt 10 knows neither <id name=".."/> items nor the API 31 attribute android:lStar.
  find aar-res -name '*.xml' -path '*values*' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"/d' {} +
  aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/aapt --extra-packages "$(IFS=:; echo "${packages[*]}")" -F aapt/resources.apk
  ;;
after-kapt)
  rm -rf kt-src
  (cd ../src/main/java && find . -name '*.java') | while read -r java; do
    rm -f "generated-sources/kapt/compile/$java"
  done
  ;;
copy)
  [ ! -d "$2" ] || cp -r "$2/." "$3/"
  ;;
esac
