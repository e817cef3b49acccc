#!/bin/bash
# Builds the native stand-ins: bash stubs/native/build.sh OUTDIR JAVA_HOME
# -> OUTDIR/lib<name>.so for every System.loadLibrary name in src/main/java.
set -e
[ -n "$1" ] || { echo "usage: $0 OUTDIR JAVA_HOME" >&2; exit 2; }
out=$1; jh=${2:-$JAVA_HOME}; src=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out"
cc() { gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$1.so" "${@:2}"; }
cc main "$src/main.c"
cc gx_video "$src/gx_video.c"
cc AirToPlay "$src/AirToPlay.c"
for n in ffmpeg Queue H264ToMp4 SDL FHDEV_Discover FHDEV_Net GX720P_Net avutil-54 swresample-1 \
         avcodec-56 swscale-3 avformat-56 avfilter-5 avdevice-56 openal mjpeg_video socket; do
  echo | cc "$n" -x c -
done
