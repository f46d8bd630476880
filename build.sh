which aapt || (apt-get update && apt-get install -y aapt)
mkdir -p build && cd build
tar xf $(npm pack @capacitor/android@8.6.0) --strip-components=4
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.6.0 -DoutputDirectory=.
deps="androidx.activity:activity:1.11.0 androidx.appcompat:appcompat:1.7.1 androidx.core:core:1.17.0 androidx.fragment:fragment:1.8.9 androidx.coordinatorlayout:coordinatorlayout:1.3.0 androidx.webkit:webkit:1.14.0 org.apache.cordova:framework:14.0.1 org.robolectric:robolectric:4.18.1 junit:junit:4.13.2 org.mockito:mockito-core:5.20.0 org.robolectric:android-all:13-robolectric-9030017"
echo "<ivy-module version='2.0'><info module='rw.schooldream.offline'/><dependencies defaultconf='default'>$(printf "<dependency org='%s' name='%s' rev='%s'/>" ${deps//:/ })</dependencies></ivy-module>" > ivy.xml
java -jar ivy-2.6.0.jar -ivy ivy.xml -retrieve 'lib/[artifact]-[revision].[ext]'
unzip -qo lib/android-all-*.jar resources.arsc AndroidManifest.xml -d android
for aar in lib/*.aar; do unzip -qo $aar -d ${aar%.*} && mv ${aar%.*}/classes.jar $aar.jar; done
sed -i 's/<id name=/<item type="id" name=/' lib/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I android $(printf " -S %s" res lib/*/res) -A ../src/main/assets -A assets -J java -F app.ap_ --custom-package com.getcapacitor.android --extra-packages $(grep -ho 'package="[^"]*' lib/*/AndroidManifest.xml | cut -c10- | paste -sd:)
javac -d classes -cp "lib/*" $(find ../src java -name '*.java')
cd .. && java -cp "src/test/resources:build/classes:build/lib/*" org.junit.runner.JUnitCore rw.schooldream.offline.MainActivityTest
