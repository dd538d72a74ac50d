package aldeDor.codecs;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class CodecFactory implements ProtocolCodecFactory {

	private static final CodecFactory INSTANCE = new CodecFactory();
	private static final String DECODER = CodecFactory.class.getName() + ".decoder";
	private final ProtocolEncoder encoder = new GateWorkerEncoder();

	public static CodecFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public ProtocolEncoder getEncoder(IoSession session) throws Exception {
		return encoder;
	}

	//the decoder keeps the message being read in its fields, so each session keeps its own;
	//the codec filter asks for it again with every buffer it reads
	@Override
	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		ProtocolDecoder decoder = (ProtocolDecoder) session.getAttribute(DECODER);
		if (decoder == null) {
			decoder = new GateWorkerDecoder();
			session.setAttribute(DECODER, decoder);
		}
		return decoder;
	}
}
