# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the aars to target/dependency.
# Puts each aar's classes.jar contents into target/classes (so javac and surefire see them), then compiles
# app + library resources with Debian's aapt into R.java files (target/r) and a resource apk (target/res.apk).
set -e
T=$PWD/target; mkdir -p $T/classes $T/r; S=(); P=()
for a in $T/dependency/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf $a classes.jar res AndroidManifest.xml)
  (cd $T/classes && jar xf $d/classes.jar)
  sed -i 's/<id name=/<item type="id" name=/' $d/res/values*/*.xml 2>/dev/null || true  # aapt2-only syntax
  if [ -d $d/res ]; then S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  --extra-packages $(IFS=:; echo "${P[*]}") -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/res.apk
