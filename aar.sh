# Run by exec-maven-plugin (generate-sources) in the project dir. target/dependency/*.aar (the app's AARs) -> aapt1 against
# the API 29 framework -> target/resources.ap_ + target/gen/**/R.java; classes.jar -> target/classes. target/t/*.aar
# (Robolectric's test AARs, e.g. androidx.test:monitor) -> target/test-classes.
set -e
cd target; rm -rf aar gen; mkdir -p aar gen classes test-classes
for a in dependency/*.aar; do
  d=aar/$(basename $a .aar); unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  # R.java for each AAR with res/, in its manifest package
  [ ! -d $d/res ] || { S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; }
done
for a in t/*.aar; do unzip -p $a classes.jar > t.jar; unzip -qo t.jar -d test-classes; done
# aapt1: <id> is aapt2-only; android:lStar (API 31) is unknown to API 29, so core's ColorStateListItem gets a local
# attr of the same R field name (R.styleable.ColorStateListItem_android_lStar)
sed -i -e 's/<id name=/<item type="id" name=/' -e 's/"android:lStar"/"android_lStar" format="float"/' aar/*/res/values/*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $S -J gen -F resources.ap_ --extra-packages ${P#:}
